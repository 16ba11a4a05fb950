/*
 * A user's media in four lists: image_pub, image_pay, image_fire and video.
 */
package com.belbedor.stringchat.bean;

import java.util.List;

public class TaPhotoListBean {

    public List<MyPhotoListBean> image_pub;
    public List<MyPhotoListBean> image_pay;
    public List<MyPhotoListBean> image_fire;
    public List<MyPhotoListBean> video;
}
