package com.belbedor.stringchat.info.listener;

/**
 * Callback fired once a gender is chosen, carrying "1" or "2".
 */
public interface NickInfoListener {
    void editOk(String gender);
}
