package com.belbedor.stringchat.info.listener;

/**
 * Callback that carries all six edited profile fields back as strings in one call.
 */
public interface UserPortraitListener {
    void editInfo(String name,String sex,String constellation,String distribution,String signature,String backgroundImg);
}
