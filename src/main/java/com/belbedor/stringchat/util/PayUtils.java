package com.belbedor.stringchat.util;

import android.app.Activity;

import com.belbedor.stringchat.base.MxApplication;
import com.belbedor.stringchat.pay.AlipayStandIn;
import com.belbedor.stringchat.pay.PayListenerUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Hands an order to WeChat pay or Alipay; the results reach PayListenerUtils.
 */
public class PayUtils {

    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    private final Activity activity;

    private PayUtils(Activity activity) {
        this.activity = activity;
    }

    public static PayUtils getInstance(Activity activity) {
        return new PayUtils(activity);
    }

    /**
     * Sends the prepay order to the WeChat app, which reports back to the WeChat pay callback.
     * An order WeChat does not take is an error.
     */
    public void toWXPay(String partnerId, String prepayId, String nonceStr, String timeStamp, String sign) {
        IWXAPI api = MxApplication.iWXApi != null ? MxApplication.iWXApi : WXAPIFactory.createWXAPI(activity, WX_APP_ID, false);
        PayReq req = new PayReq();
        req.appId = WX_APP_ID;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        req.packageValue = "Sign=WXPay";
        req.sign = sign;
        if (!api.sendReq(req)) {
            PayListenerUtils.getInstance(activity).addError();
        }
    }

    /**
     * Pays the Alipay order string on a worker thread; "9000" is paid, "6001" cancelled.
     */
    public void toAliPay(String orderInfo) {
        ExecutorManager.run(() -> {
            String status = AlipayStandIn.pay(orderInfo);
            activity.runOnUiThread(() -> {
                PayListenerUtils listeners = PayListenerUtils.getInstance(activity);
                if ("9000".equals(status)) {
                    listeners.addSuccess();
                } else if ("6001".equals(status)) {
                    listeners.addCancel();
                } else {
                    listeners.addError();
                }
            });
        });
    }
}
