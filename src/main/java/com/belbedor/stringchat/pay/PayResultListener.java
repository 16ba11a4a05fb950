/*
 * Callback through which a payment flow reports failure, success or cancellation to its caller.
 */
package com.belbedor.stringchat.pay;

public interface PayResultListener {
    /**
     * 支付失败
     */
    void onPayError();

    /**
     * 支付成功
     */
    void onPaySuccess();

    /**
     * 支付取消
     */
    void onPayCancel();
}
