// Stand-in for Aliyun number-auth's PnsReporter: the SDK's logger switch.
package com.mobile.auth.gatewayauth;

public class PnsReporter {

    public void setLoggerEnable(boolean enable) {
    }
}
