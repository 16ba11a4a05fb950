/*
 * An upload reply with two address strings, url and fullurl.
 */
package com.belbedor.stringchat.bean;

public class UploadBean {

    public String url;
    public String fullurl;
}
