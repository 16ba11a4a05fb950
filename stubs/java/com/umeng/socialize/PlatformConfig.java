// Stand-in for Umeng share's PlatformConfig (not served): keeps the WeChat keys and file-provider authority it is given.
package com.umeng.socialize;

public class PlatformConfig {

    private static String sWeixinId;
    private static String sWeixinSecret;
    private static String sFileProvider;

    public static void setWeixin(String appId, String appSecret) {
        sWeixinId = appId;
        sWeixinSecret = appSecret;
    }

    public static void setWXFileProvider(String authority) {
        sFileProvider = authority;
    }
}
