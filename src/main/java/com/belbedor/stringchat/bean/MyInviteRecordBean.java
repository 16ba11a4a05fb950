/*
 * Holds invite totals: count, earnings, money and score strings.
 */
package com.belbedor.stringchat.bean;

public class MyInviteRecordBean {

    public String son_num;
    public String son_money;
    public String money;
    public String score;
}
