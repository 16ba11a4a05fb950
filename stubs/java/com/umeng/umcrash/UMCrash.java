// Stand-in for Umeng's crash reporter (the served apm AAR posts to outside hosts without end): logs custom errors here.
package com.umeng.umcrash;

import android.util.Log;

public class UMCrash {

    public static void generateCustomLog(Throwable e, String type) {
        Log.e("UMCrash", type, e);
    }
}
