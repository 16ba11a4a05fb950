// Stand-in for Aliyun's carrier one-tap sign-in (PhoneNumberAuthHelper): no carrier is reachable, so every token request fails.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class PhoneNumberAuthHelper {

    private static final String UNAVAILABLE = "{\"code\":\"600008\",\"msg\":\"carrier sign-in is not available\"}";
    private static PhoneNumberAuthHelper sInstance;
    private final PnsReporter mReporter = new PnsReporter();
    private TokenResultListener mListener;

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (sInstance == null) sInstance = new PhoneNumberAuthHelper();
        sInstance.mListener = listener;
        return sInstance;
    }

    public PnsReporter getReporter() {
        return mReporter;
    }

    public void setAuthListener(TokenResultListener listener) {
        mListener = listener;
    }

    public void setAuthSDKInfo(String secretInfo) {
    }

    /**
     * Always false here, whatever the device or network, unlike the SDK, which checks the carrier
     * environment.
     */
    public boolean checkEnvAvailable() {
        return false;
    }

    /**
     * The timeout is ignored; the listener always gets the fixed failure JSON, posted to the main
     * thread, and never a token.
     */
    public void getLoginToken(Context context, int timeout) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mListener != null) mListener.onTokenFailed(UNAVAILABLE);
        });
    }

    public void setUIClickListener(AuthUIControlClickListener listener) {
    }

    public void addAuthRegistViewConfig(String name, AuthRegisterViewConfig config) {
    }

    public void removeAuthRegisterXmlConfig() {
    }

    public void removeAuthRegisterViewConfig() {
    }

    public void setAuthUIConfig(AuthUIConfig config) {
    }

    public void userControlAuthPageCancel() {
    }

    public void setAuthPageUseDayLight(boolean dayLight) {
    }

    public void keepAuthPageLandscapeFullSreen(boolean fullScreen) {
    }

    public void hideLoginLoading() {
    }

    public void quitLoginPage() {
    }
}
