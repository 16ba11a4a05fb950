package com.belbedor.stringchat.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.belbedor.stringchat.util.MKUtil;

/**
 * The signed-in user: tokens, id, gender, profile and the global config, kept through MKUtil so
 * they outlive a restart, and the viewing rules that follow from them.
 */
public class UserManager {

    private static UserManager instance;
    private UserInfoBean userInfoBean;
    private CommonConfigBean commonConfigBean;
    private boolean openDialog;

    public static synchronized UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    public void saveUserToken(String token) {
        MKUtil.put("token", token);
    }

    /**
     * "" when nobody is signed in.
     */
    public String getToken() {
        return MKUtil.getString("token");
    }

    public void saveUserRyToken(String ryToken) {
        MKUtil.put("ry_token", ryToken);
    }

    public String getRyToken() {
        return MKUtil.getString("ry_token");
    }

    public void saveUserCid(String uid) {
        MKUtil.put("uid", uid);
    }

    /**
     * The stored id, else the profile's; "" when neither is known.
     */
    public String getUid() {
        String uid = MKUtil.getString("uid");
        if (TextUtils.isEmpty(uid) && getUserInfoBean() != null && getUserInfoBean().user_id != null) {
            uid = getUserInfoBean().user_id;
        }
        return uid;
    }

    public void saveGender(String gender) {
        MKUtil.put("gender", gender);
    }

    private String getGender() {
        String gender = MKUtil.getString("gender");
        return TextUtils.isEmpty(gender) && getUserInfoBean() != null ? getUserInfoBean().gender : gender;
    }

    /**
     * Signed in with a complete profile: a token and a user id.
     */
    public boolean isLogin() {
        return !TextUtils.isEmpty(getToken()) && !TextUtils.isEmpty(getUid());
    }

    public UserInfoBean getUserInfoBean() {
        if (userInfoBean == null) {
            String json = MKUtil.getString("user_info");
            userInfoBean = TextUtils.isEmpty(json) ? null : JSON.parseObject(json, UserInfoBean.class);
        }
        return userInfoBean;
    }

    public void setUserInfoBean(UserInfoBean bean) {
        userInfoBean = bean;
        MKUtil.put("user_info", bean == null ? "" : JSON.toJSONString(bean));
    }

    /**
     * null until the global config has been fetched.
     */
    public CommonConfigBean getCommonConfigBean() {
        if (commonConfigBean == null) {
            String json = MKUtil.getString("common_config");
            commonConfigBean = TextUtils.isEmpty(json) ? null : JSON.parseObject(json, CommonConfigBean.class);
        }
        return commonConfigBean;
    }

    public void setCommonConfigBean(CommonConfigBean bean) {
        commonConfigBean = bean;
        MKUtil.put("common_config", bean == null ? "" : JSON.toJSONString(bean));
    }

    public boolean isBoy() {
        return "1".equals(getGender());
    }

    public boolean isVip() {
        return getUserInfoBean() != null && "one".equals(getUserInfoBean().is_vip);
    }

    public boolean isAuth() {
        return getUserInfoBean() != null && "1".equals(getUserInfoBean().is_auth);
    }

    /**
     * Whether another user's avatar is hidden from me: never for a VIP; for a man, when her
     * girl_switch is on; for a woman, when that user is a VIP.
     */
    public boolean getIsMask(String girl_switch, String is_vip) {
        if (isVip()) {
            return false;
        }
        return isBoy() ? "1".equals(girl_switch) : "one".equals(is_vip);
    }

    /**
     * My own homepage and those of the other sex can be opened; a user of my own sex cannot.
     */
    public boolean isCanSeeHomePage(String uid, String gender, String is_auth) {
        if (!TextUtils.isEmpty(uid) && uid.equals(getUid())) {
            return true;
        }
        String mine = getGender();
        return TextUtils.isEmpty(mine) || TextUtils.isEmpty(gender) || !mine.equals(gender);
    }

    /**
     * The remark name I gave a user, else their nickname.
     */
    public String nickAliasName(String nickname, String alias_name) {
        if (!TextUtils.isEmpty(alias_name)) {
            return alias_name;
        }
        return nickname == null ? "" : nickname;
    }

    /**
     * "170cm·55kg·occupation", leaving out what is empty.
     */
    public String heightWeightOccupation(String weight, String height, String occupation_arr) {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(height)) {
            sb.append(height).append("cm");
        }
        if (!TextUtils.isEmpty(weight)) {
            sb.append(sb.length() > 0 ? "·" : "").append(weight).append("kg");
        }
        if (!TextUtils.isEmpty(occupation_arr)) {
            sb.append(sb.length() > 0 ? "·" : "").append(occupation_arr);
        }
        return sb.toString();
    }

    public void setOpenDialog(boolean openDialog) {
        this.openDialog = openDialog;
    }
}
