/*
 * Holds one private photo or article entry with its review and viewing state.
 */
package com.belbedor.stringchat.bean;

public class MyPhotoListBean {

    public String id;
    public String user_id;
    public String file_type; //0 私照 1 文章
    public int type_status;//状态,0待审核,1通过,2失败
    public int status;//全局状态
    public int coin;
    public String image;
    public int look_status;//查看状态
    public int look_leng;//查看时长
    /**
     * Starts false and is not part of the other status codes.
     */
    public boolean isChoose;
}
