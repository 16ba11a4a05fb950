// Stand-in for Rong IMKit's RongIM: starts the on-device chat service and connects the user.
package io.rong.imkit;

import android.app.Application;

import io.rong.imlib.RongIMClient;

public class RongIM {
    public static void init(Application application, String appKey) {
        RongIMClient.init(application);
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        RongIMClient.connect(token, callback);
    }
}
