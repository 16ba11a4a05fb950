/*
 * Models a photo entry with a type code, read and paid flags, and a URL.
 */
package com.belbedor.stringchat.bean;

import java.util.ArrayList;
import java.util.List;

public class PhotoBean {

    public int type;
    //是否阅读
    public boolean isRead;
    //是否支付
    public boolean isPay;

    public String url;


    /**
     * Returns a new list of four fixed entries with types 1 to 4 and the same url. Only type 4 has
     * isPay set to true, and isRead stays false in every entry.
     */
    public static List<PhotoBean> photoBeanList() {
        List<PhotoBean> list = new ArrayList<>();
        list.add(new PhotoBean(1, false, "https://t7.baidu.com/it/u=4162611394,4275913936&fm=193&f=GIF"));
        list.add(new PhotoBean(2, false, "https://t7.baidu.com/it/u=4162611394,4275913936&fm=193&f=GIF"));
        list.add(new PhotoBean(3, false, "https://t7.baidu.com/it/u=4162611394,4275913936&fm=193&f=GIF"));
        list.add(new PhotoBean(4, true, "https://t7.baidu.com/it/u=4162611394,4275913936&fm=193&f=GIF"));
        return list;
    }


    /**
     * Leaves isRead at its default of false; use the four-argument constructor to set it.
     */
    public PhotoBean(int type, boolean isPay, String url) {
        this.type = type;
        this.isPay = isPay;
        this.url = url;
    }

    public PhotoBean(int type, boolean isRead, boolean isPay, String url) {
        this.type = type;
        this.isRead = isRead;
        this.isPay = isPay;
        this.url = url;
    }
}
