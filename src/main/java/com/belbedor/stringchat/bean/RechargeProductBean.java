/*
 * One recharge offer: id, diamonds, bonus diamonds, price and label.
 */
package com.belbedor.stringchat.bean;

public class RechargeProductBean {

    public String good_id;
    public String diamond;
    public String zengsong_diamond;
    public String price;
    public String lable;
}
