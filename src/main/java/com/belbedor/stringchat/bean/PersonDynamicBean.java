/*
 * Holds one media thumbnail of a post with its type code.
 */
package com.belbedor.stringchat.bean;

public class PersonDynamicBean {

    public int id;
    public int dynamic_id;
    public String image;
    public String source_type;//1视频 2图片
}
