/*
 * Process-wide registry of payment listeners. Each add call passes one result to every registered
 * listener, in the order they were registered.
 */
package com.belbedor.stringchat.pay;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands payment results from PayUtils and the WeChat pay callback to the pay screens.
 */
public class PayListenerUtils {

    private static PayListenerUtils instance;
    private final List<PayResultListener> listeners = new ArrayList<>();

    /**
     * Synchronized lazy creation, so all callers share one listener list.
     */
    public static synchronized PayListenerUtils getInstance(Context context) {
        if (instance == null) {
            instance = new PayListenerUtils();
        }
        return instance;
    }

    public void addListener(PayResultListener listener) {
        // Duplicates, as judged by equals, are skipped, so a screen added twice is told only once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void addSuccess() {
        // Iterates over a copy, so a listener may add another during the callback without a
        // ConcurrentModificationException.
        for (PayResultListener listener : new ArrayList<>(listeners)) {
            listener.onPaySuccess();
        }
    }

    public void addError() {
        for (PayResultListener listener : new ArrayList<>(listeners)) {
            listener.onPayError();
        }
    }

    public void addCancel() {
        for (PayResultListener listener : new ArrayList<>(listeners)) {
            listener.onPayCancel();
        }
    }
}
