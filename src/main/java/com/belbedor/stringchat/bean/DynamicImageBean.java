/*
 * Holds one media item of a post with its review and type codes.
 */
package com.belbedor.stringchat.bean;

public class DynamicImageBean {

    public String id;
    public String image;
    public String is_qualified;//0 失败 1成功
    public String source_type;//图片类型,1.视频,2.图片,3私照封面
}
