/*
 * One recharge record: time, amount paid, diamonds and channel code.
 */
package com.belbedor.stringchat.bean;

public class RechargeLogListBean {

    public String createtime_attr;
    public String payamount;
    public String diamond;
    public String pay_type;

    /**
     * The payment channel as shown to the user.
     */
    public String getPayType() {
        // Constant-first equals lets a null pay_type through without an exception. Unknown codes
        // and null reach the last line and come back unchanged.
        if ("wxapp".equals(pay_type)) {
            return "微信";
        } else if ("aliapp".equals(pay_type)) {
            return "支付宝";
        } else if ("paypal".equals(pay_type)) {
            return "PayPal";
        } else if ("yue".equals(pay_type)) {
            return "余额";
        }
        return pay_type;
    }
}
