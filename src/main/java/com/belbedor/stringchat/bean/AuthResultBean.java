package com.belbedor.stringchat.bean;

/**
 * Holds identity-verification state; the status codes are listed beside auth_status.
 */
public class AuthResultBean {

    public int auth_status;//0未认证 1已认证 2审核中 3已拒绝
    public String auth_image;//男-已认证（1） 女-已认证（2）
    /**
     * Reason text that goes with auth_status 3.
     */
    public String video_failure;//拒绝原因
    public String auth_file;
}
