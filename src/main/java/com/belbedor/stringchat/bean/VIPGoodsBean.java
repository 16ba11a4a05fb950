/*
 * One VIP plan: id, name, current and old price, and status.
 */
package com.belbedor.stringchat.bean;

public class VIPGoodsBean {

    public String vip_id;
    public String name;
    public String now_price;
    public String old_price;
    public int status;//1推荐 2限时 3体验
}
