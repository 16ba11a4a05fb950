package com.belbedor.stringchat.info.listener;

/**
 * Callback for a city pick; both city strings arrive in one call.
 */
public interface ChooseCityListener {
    void chooseCityResult(String city1, String city2);
}
