/*
 * Holds one gift log line's text, sender nickname and time string.
 */
package com.belbedor.stringchat.bean;

public class GiftLogListBean {

    public String text;
    public String nickname;
    public String createtime_attr;
}
