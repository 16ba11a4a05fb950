// Stand-in for Aliyun number-auth's AuthUIConfig: the look of the SDK's sign-in page, which is never shown here.
package com.mobile.auth.gatewayauth;

import android.graphics.drawable.Drawable;

public class AuthUIConfig {

    private AuthUIConfig() {
    }

    public static class Builder {

        /**
         * Every setter here ignores its argument and keeps nothing, unlike the SDK, whose builder
         * records each setting for its sign-in page.
         */
        public Builder setCheckboxHidden(boolean a) { return this; }
        public Builder setUncheckedImgPath(String a) { return this; }
        public Builder setCheckedImgPath(String a) { return this; }
        public Builder setPrivacyBefore(String a) { return this; }
        public Builder setAppPrivacyOne(String a, String b) { return this; }
        public Builder setAppPrivacyTwo(String a, String b) { return this; }
        public Builder setPrivacyOffsetY(int a) { return this; }
        public Builder setAppPrivacyColor(int a, int b) { return this; }
        public Builder setStatusBarUIFlag(int a) { return this; }
        public Builder setLightColor(boolean a) { return this; }
        public Builder setStatusBarColor(int a) { return this; }
        public Builder setSwitchAccHidden(boolean a) { return this; }
        public Builder setPrivacyState(boolean a) { return this; }
        public Builder setNavReturnHidden(boolean a) { return this; }
        public Builder setNavHidden(boolean a) { return this; }
        public Builder setWebViewStatusBarColor(int a) { return this; }
        public Builder setWebNavTextSizeDp(int a) { return this; }
        public Builder setNumberSizeDp(int a) { return this; }
        public Builder setAuthPageActIn(String a, String b) { return this; }
        public Builder setAuthPageActOut(String a, String b) { return this; }
        public Builder setVendorPrivacyPrefix(String a) { return this; }
        public Builder setVendorPrivacySuffix(String a) { return this; }
        public Builder setNumberColor(int a) { return this; }
        public Builder setSwitchAccTextColor(int a) { return this; }
        public Builder setPageBackgroundDrawable(Drawable a) { return this; }
        public Builder setLogoHidden(boolean a) { return this; }
        public Builder setLogoImgPath(String a) { return this; }
        public Builder setLogBtnTextColor(int a) { return this; }
        public Builder setLogBtnMarginLeftAndRight(int a) { return this; }
        public Builder setLogBtnBackgroundDrawable(Drawable a) { return this; }
        public Builder setScreenOrientation(int a) { return this; }

        /**
         * The built config is empty, so passing it to setAuthUIConfig changes nothing.
         */
        public AuthUIConfig create() {
            return new AuthUIConfig();
        }
    }
}
