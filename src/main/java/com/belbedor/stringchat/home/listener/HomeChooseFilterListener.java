package com.belbedor.stringchat.home.listener;

public interface HomeChooseFilterListener {

    /**
     * Receives the chosen city and age range plus the online and real-person switches.
     */
    void chooseFilterResult(String city, String age_between, int on_line, int have_auth);
}
