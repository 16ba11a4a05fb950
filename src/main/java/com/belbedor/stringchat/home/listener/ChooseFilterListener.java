package com.belbedor.stringchat.home.listener;

/**
 * Callback that receives the chosen sex value and user name.
 */
public interface ChooseFilterListener {
    void chooseFilterResult(int sex, String userName);
}
