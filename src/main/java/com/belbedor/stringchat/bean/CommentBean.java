/*
 * Holds one comment with its author's profile fields; cmt_num is the only numeric field besides
 * the id.
 */
package com.belbedor.stringchat.bean;

public class CommentBean {

    public int comments_id;
    public String comments;
    public String createtime;
    public String time_date;
    public String user_id;
    public String nickname;
    public String avatar;
    public String gender;
    public String is_vip;
    public String girl_switch;
    public String cmt_blurred_vision;
    public String alias_name;
    public int cmt_num;
}
