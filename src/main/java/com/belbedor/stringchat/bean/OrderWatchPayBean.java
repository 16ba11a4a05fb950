/*
 * Holds the pay block of a payment order reply: partner id, prepay id, nonce string, timestamp and
 * sign. Each is kept as the String the server sends, and its getter returns it unchanged.
 */
package com.belbedor.stringchat.bean;

public class OrderWatchPayBean {

    public PayBean pay;

    public PayBean getPay() {
        return pay;
    }

    public static class PayBean {
        public String partnerid;
        public String prepayid;
        public String noncestr;
        public String timestamp;
        public String sign;

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
