package com.belbedor.stringchat.info.listener;

/**
 * Callback for a city pick; the about text and the city arrive in one call.
 */
public interface ChooseCityListener {
    void chooseCityResult(String bio, String city);
}
