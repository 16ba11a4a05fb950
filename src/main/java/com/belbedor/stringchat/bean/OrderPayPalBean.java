/*
 * Holds a single url string returned for a PayPal order.
 */
package com.belbedor.stringchat.bean;

public class OrderPayPalBean {

    public String url;
}
