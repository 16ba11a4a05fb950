/*
 * The shared instance keeps no state; each startLocationService call builds its own client,
 * configures it, and destroys it after the first callback.
 */
package com.belbedor.stringchat.util;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * One AMap location fix (high accuracy, with the address) per call, handed to the caller's listener.
 */
public class LocationManager {

    private static LocationManager instance;

    public static synchronized LocationManager getInstance() {
        if (instance == null) {
            instance = new LocationManager();
        }
        return instance;
    }

    public void startLocationService(Context context, AMapLocationListener listener) {
        try {
            // The application context is used, so the client does not hold on to the calling
            // activity.
            AMapLocationClient client = new AMapLocationClient(context.getApplicationContext());
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            option.setNeedAddress(true);
            option.setOnceLocation(true);
            client.setLocationOption(option);
            client.setLocationListener(location -> {
                listener.onLocationChanged(location);
                // With once-location set, the first callback ends the request, so the client is
                // destroyed right after it passes the fix on.
                client.onDestroy();
            });
            client.startLocation();
        } catch (Exception e) {
            // Any exception while creating or starting the client is only logged, and the listener
            // is then never called.
            LogUtils.e("location: " + e);
        }
    }
}
