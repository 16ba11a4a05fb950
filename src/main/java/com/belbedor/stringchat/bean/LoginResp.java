/*
 * Pairs a mobile string with a UserInfoBean from login.
 */
package com.belbedor.stringchat.bean;

public class LoginResp {
    public String mobile;
    public UserInfoBean userinfo;
}
