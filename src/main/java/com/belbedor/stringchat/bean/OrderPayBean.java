/*
 * Holds an order number with its pay and price strings.
 */
package com.belbedor.stringchat.bean;

public class OrderPayBean {

    public String order_sn;
    public String pay;
    public String price;
}
