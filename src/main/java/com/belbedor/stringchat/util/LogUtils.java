/*
 * Logs debug and error lines under one shared tag; a null message is logged as the text null.
 */
package com.belbedor.stringchat.util;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "stringchat";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
