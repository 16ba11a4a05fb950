/*
 * One system notice: title, body and display time.
 */
package com.belbedor.stringchat.bean;

public class SystemMessageBean {

    public String title;
    public String content;
    public String createtime_attr;
}
