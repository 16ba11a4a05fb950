/*
 * Holds one randomly served user's profile fields as strings, including a greeting word.
 */
package com.belbedor.stringchat.bean;

public class RandomUserBean {

    public String user_id;
    public String nickname;
    public String avatar;
    public String gender;
    public String is_vip;
    public String age;
    public String height;//cm
    public String weight;//斤
    public String occupation_arr;
    public String girl_switch;
    public String is_auth;
    public String greet_word;
    public String alias_name;
}
