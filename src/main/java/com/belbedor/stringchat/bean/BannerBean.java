/*
 * Holds one banner's id, title, image and content strings.
 */
package com.belbedor.stringchat.bean;

public class BannerBean {

    public int banner_id;
    public String title;
    public String image;
    public String content;
}
