/*
 * Holds one post with its author's profile fields and its media list. Most values are strings,
 * including flags such as is_follow and is_zan.
 */
package com.belbedor.stringchat.bean;

import java.util.List;

public class DynamicInfoBean {

    public String id;
    public String user_id;
    public String location;
    public String content;
    public String createtime;
    public String status;
    public String gender;
    public String nickname;
    public String age;
    public String avatar;
    public String is_follow;
    public String look_num;
    public String comments_num;
    public String is_vip;
    public String girl_switch;
    public String is_zan;
    public String is_hot;
    public String is_auth;
    /**
     * An int, unlike look_num and comments_num, so it reads as 0 when unset.
     */
    public int great_num;
    public String createtime_txt;
    public String have_source;//1有私照 2没有私照
    public String alias_name;
    /**
     * Each element carries its own source_type that separates video, image and private cover.
     */
    public List<DynamicImageBean> img_list;
}
