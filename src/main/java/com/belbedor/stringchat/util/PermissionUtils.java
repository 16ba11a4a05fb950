/*
 * Asks AndPermission for runtime permissions and reports the outcome through one callback
 * interface; the location variant also records a refusal in MKUtil.
 */
package com.belbedor.stringchat.util;

import android.Manifest;
import android.app.Activity;

import com.yanzhenjie.permission.AndPermission;

import java.util.List;

/**
 * Runtime permission requests through AndPermission.
 */
public class PermissionUtils {

    /**
     * A ready group for picking photos: storage read and write plus the camera.
     */
    public static final String[] CAMERA_STORAGE = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };

    public interface RequestPermissionCallBack {
        void onRequestPermissionSuccess(List<String> permissions);

        void onRequestPermissionFailure(List<String> permissions);
    }

    public static void requestPermission(Activity activity, RequestPermissionCallBack callBack, String... permissions) {
        // AndPermission calls onGranted with the granted list when every permission is given, and
        // otherwise calls onDenied with the refused ones.
        AndPermission.with(activity).runtime().permission(permissions)
                .onGranted(callBack::onRequestPermissionSuccess)
                .onDenied(callBack::onRequestPermissionFailure)
                .start();
    }

    /**
     * As requestPermission; a refusal is remembered as "islocation" = "no", which stops later prompts.
     */
    public static void requestLocationPermission(Activity activity, RequestPermissionCallBack callBack, String... permissions) {
        AndPermission.with(activity).runtime().permission(permissions)
                .onGranted(callBack::onRequestPermissionSuccess)
                .onDenied(denied -> {
                    // Stored before the callback, so code run inside the callback already sees the
                    // flag.
                    MKUtil.put("islocation", "no");
                    callBack.onRequestPermissionFailure(denied);
                })
                .start();
    }
}
