// Stand-in for the Alipay app-pay SDK (not served, no payment service here): every order answers unpaid.
package com.belbedor.stringchat.pay;

public class AlipayStandIn {

    /**
     * Pays an order string and answers Alipay's resultStatus: always "6001" (not paid, cancelled).
     */
    public static String pay(String orderInfo) {
        return "6001";
    }
}
