/*
 * One visitor row: the visitor's id, names, avatar, badges, girl_switch and visit time.
 */
package com.belbedor.stringchat.bean;

public class VisitorBean {

    public String user_id;
    public String nickname;
    public String alias_name;
    public String avatar;
    public String is_auth;
    public String is_vip;
    public String girl_switch;
    public String createtime_attr;
}
