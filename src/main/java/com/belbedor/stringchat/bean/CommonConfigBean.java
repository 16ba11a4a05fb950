/*
 * Holds shared configuration values, mostly as strings. DataBean.getVipInfo reads unlock_chat_num,
 * unlock_weixin_num, unlock_chatup_vip and vip_fire_leng and joins them into its label text.
 */
package com.belbedor.stringchat.bean;

public class CommonConfigBean {

    public String audio_money;
    public String video_money;
    public String x_parent_money;
    public String y_parent_rate;
    public String unlock_chat_money;
    public String unlock_chat_num;
    public String unlock_weixin_money;
    public String unlock_weixin_num;
    public String unlock_chatup_pub;
    public String unlock_chatup_vip;
    public String unlock_chatup_girl;
    /**
     * An int, unlike most fields, so a missing value reads as 0 rather than null.
     */
    public int fire_leng;
    public int vip_fire_leng;//vip阅后即焚浏览时长
    public String cmt_blurred_vision;//文字描述的长度
    public String chat_announ;
    public String customer_service_url;
    public String need_invite_code;
    public String ios_is_process;
    public String set_customer_service;
    public String settle_in_url;
}
