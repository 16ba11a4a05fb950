package com.belbedor.stringchat.home.listener;

public interface HomeChooseFilterListener {

    /**
     * Receives the chosen sex and work type plus min and max bounds.
     */
    void chooseFilterResult(String sex, String workType, int min, int max);
}
