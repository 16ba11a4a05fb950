/*
 * A plain JSON-mapped holder whose public fields are named as the JSON keys. All fields are
 * strings except need_edit, unlock_chatup and the lists. UserManager stores the signed-in user's
 * copy as JSON under user_info and reads it back lazily.
 */
package com.belbedor.stringchat.bean;

import java.util.List;

/**
 * A user as the server sends it: my own profile, another user's homepage, or a list row.
 */
public class UserInfoBean {

    /**
     * UserManager.getUid falls back to this when no uid is stored on its own.
     */
    public String user_id;
    public String token;
    public String ry_token;
    public String mobile;
    public String nickname;
    public String alias_name;
    public String avatar;
    public String gender;//1男 2女
    public String age;
    public String birthday;
    public String height;
    public String weight;
    public String ethnic;
    public String occupation;
    public String occupation_arr;
    public String characters;
    public String characters_arr;
    public String relation;
    public String relation_arr;
    public String label;
    public String label_arr;
    public String bio;
    public String master_city;
    public String play_city;
    public String point_city;
    public String lat;
    public String lng;
    public String distance_str;
    public String on_line;
    /**
     * UserManager.isAuth counts only "1" as verified; null or any other value gives false.
     */
    public String is_auth;
    public String is_vip;//"one" 是VIP
    /**
     * In UserManager.getIsMask, "1" here hides this user's avatar from a man who is not a VIP.
     */
    public String girl_switch;
    public String is_partner;
    public String vip_end_time_attr;
    public String wx_id;
    public String unlock_weixin_status;
    public String have_follow;
    public String forever_on;
    public String similar_rate;
    public String distance_hide;
    public String nearby_hide;
    public String true_name;
    public String true_code;
    public String video_count;
    public String image_count;
    public int need_edit;
    public int unlock_chatup;
    public List<String> avatar_arr;
    public List<MyPhotoListBean> photo_array;
    public List<TagChooseBean> characters_array;
    public List<TagChooseBean> relation_array;
    public List<TagChooseBean> label_array;
    public List<PersonDynamicBean> dynamic_arr;

    public String getVideo_count() {
        return video_count;
    }

    public String getImage_count() {
        return image_count;
    }
}
