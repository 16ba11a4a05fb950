package com.belbedor.stringchat.info.listener;

/**
 * Callback fired once a nickname edit is confirmed, carrying the new nick.
 */
public interface NickInfoListener {
    void editOk(String nick);
}
