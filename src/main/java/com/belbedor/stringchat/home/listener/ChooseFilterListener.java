package com.belbedor.stringchat.home.listener;

/**
 * Callback that receives the chosen sex value and city.
 */
public interface ChooseFilterListener {
    void chooseFilterResult(int sex, String city);
}
