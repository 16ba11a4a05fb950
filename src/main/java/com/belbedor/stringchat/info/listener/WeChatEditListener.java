/*
 * Callback returning the edited weChat value as a single string.
 */
package com.belbedor.stringchat.info.listener;

public interface WeChatEditListener {
    void weChatInfo(String weChat);
}
