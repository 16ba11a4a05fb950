/*
 * Builds display items that pair a drawable or URL with a title, plus static helpers for item
 * lists and random colour strings. getVipInfo picks Chinese or Korean labels from the stored app
 * language, or from the system language when none is stored. It fills count and duration figures
 * from UserManager's CommonConfigBean, so that config must be set before the call. getColors calls
 * getRandColor once per requested entry.
 */
package com.belbedor.stringchat.bean;

import android.content.res.Resources;
import android.text.TextUtils;

import com.belbedor.stringchat.R;
import com.belbedor.stringchat.util.MKUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Each constructor sets only its own fields and the rest keep Java defaults (null, 0, false), so
 * readers must check whether imageRes or imageUrl is set.
 */
public class DataBean {

    public String title;
    /**
     * Null when the String URL constructor was used; the other constructors box the drawable id
     * here.
     */
    public Integer imageRes;
    /**
     * Only the String constructor sets this; it is null otherwise.
     */
    public String imageUrl;
    /**
     * getTestDataVideo uses 1 for drawable items and 2 for the URL item; the vipInfo constructor
     * leaves it at 0.
     */
    public int viewType;
    /**
     * Set only by the four-argument constructor; false otherwise.
     */
    public boolean isSelf;

    /**
     * Secondary text line, set only by the constructor that getVipInfo uses.
     */
    public String vipInfo;

    public DataBean(Integer imageRes, String title, String vipInfo) {
        this.imageRes = imageRes;
        this.title = title;
        this.vipInfo = vipInfo;
    }

    public DataBean(Integer imageRes, String title, int viewType, boolean isSelf) {
        this.imageRes = imageRes;
        this.title = title;
        this.viewType = viewType;
        this.isSelf = isSelf;
    }

    /**
     * A drawable int id autoboxes to Integer, so a call like new DataBean(R.drawable.x, title, 1)
     * resolves to this overload and not the String one.
     */
    public DataBean(Integer imageRes, String title, int viewType) {
        this.imageRes = imageRes;
        this.title = title;
        this.viewType = viewType;
    }

    public DataBean(String imageUrl, String title, int viewType) {
        this.imageUrl = imageUrl;
        this.title = title;
        this.viewType = viewType;
    }


    /**
     * Returns a new six-item list in fixed order: five drawable entries with viewType 1 and one
     * URL entry with viewType 2.
     */
    public static List<DataBean> getTestDataVideo() {
        List<DataBean> mDatas = new ArrayList<>();
        mDatas.add(new DataBean(R.drawable.image7, "听风.赏雨", 1));
        mDatas.add(new DataBean(R.drawable.image8, "迪丽热巴.迪力木拉提", 1));
        mDatas.add(new DataBean(R.drawable.image9, "爱美.人间有之", 1));
        mDatas.add(new DataBean("http://vfx.mtime.cn/Video/2019/03/09/mp4/190309153658147087.mp4", "第一个放视频", 2));
        mDatas.add(new DataBean(R.drawable.image10, "洋洋洋.气质篇", 1));
        mDatas.add(new DataBean(R.drawable.image11, "生活的态度", 1));

        return mDatas;
    }

    /**
     * Returns thirteen entries in the same icon order on every path; only the label language
     * changes. For example, a stored value of "ch" gives Chinese labels, and any other non-empty
     * stored value gives Korean. With no stored value, system language "zh" gives Chinese and
     * every other system language gives Korean.
     */
    public static List<DataBean> getVipInfo() {
        // Reads the device-wide locale from the system Resources, not any locale set inside the
        // app.
        String language = Resources.getSystem().getConfiguration().locale.getLanguage();
        String appL = MKUtil.getString("appL");
        List<DataBean> mDatas = new ArrayList<>();
        //没有保存的应用语言时按系统语言
        if (TextUtils.isEmpty(appL)) {
            // TextUtils.isEmpty treats both null and "" as no stored language. This system check
            // compares against "zh", while the stored-value check below compares against "ch".
            if (language.equals("zh")) {
                // A null config throws NullPointerException at the first add. A null string field
                // concatenates as the text "null", e.g. a missing unlock_chat_num puts "null"
                // where the count should be.
                CommonConfigBean commonConfigBean = UserManager.getInstance().getCommonConfigBean();
                mDatas.add(new DataBean(R.drawable.icon_vip_chat, "解锁私聊", "每日最高" + commonConfigBean.unlock_chat_num + "次"));
                mDatas.add(new DataBean(R.drawable.icon_vip_wechat, "查看微信", "每日最高" + commonConfigBean.unlock_weixin_num + "次"));
                // vip_fire_leng is an int, so it always concatenates as a number; 0 shows when it
                // is unset.
                mDatas.add(new DataBean(R.drawable.icon_vip_pic, "阅后即焚", "浏览私照" + commonConfigBean.vip_fire_leng + "秒"));
                mDatas.add(new DataBean(R.drawable.icon_vip_filter, "筛选", "筛选优质用户"));
                mDatas.add(new DataBean(R.drawable.icon_vip_visitor, "查看访客", "查看访客记录"));
                mDatas.add(new DataBean(R.drawable.icon_vip_comment, "发布评论", "随时发布评论"));
                mDatas.add(new DataBean(R.drawable.icon_vip_dongtai, "发布动态", "随时发布动态"));
                mDatas.add(new DataBean(R.drawable.icon_vip_dashan, "一键搭讪", "每日最高" + commonConfigBean.unlock_chatup_vip + "次"));
                mDatas.add(new DataBean(R.drawable.icon_vip_read, "已读", "了解对方是否已读"));
                // Both the label and the subtitle depend on UserManager.isBoy(), which is called
                // separately for each.
                mDatas.add(new DataBean(R.drawable.icon_vip_girl, UserManager.getInstance().isBoy() ? "解锁女神" : "解锁VIP", UserManager.getInstance().isBoy() ? "女神模块 无限查看" : "VIP模块 无限查看"));
                mDatas.add(new DataBean(R.drawable.dz_icon, "点赞", "随时点赞动态"));
                mDatas.add(new DataBean(R.drawable.icon_vip_gaoji, "邀请用户", "获得会员收益"));
                mDatas.add(new DataBean(R.drawable.icon_vip_waiting, "敬请期待", "其他特权 敬请期待"));
            } else {
                // Any system language other than "zh" lands here, not only Korean.
                CommonConfigBean commonConfigBean = UserManager.getInstance().getCommonConfigBean();
                mDatas.add(new DataBean(R.drawable.icon_vip_chat, "개인톡 해제", "일 최대" + commonConfigBean.unlock_chat_num + "회"));
                mDatas.add(new DataBean(R.drawable.icon_vip_wechat, "위챗 보기", "일 최대" + commonConfigBean.unlock_weixin_num + "회"));
                mDatas.add(new DataBean(R.drawable.icon_vip_pic, "보고 삭제", "개인사진 보기" + commonConfigBean.vip_fire_leng + "초"));
                mDatas.add(new DataBean(R.drawable.icon_vip_filter, "필터링", "우수 사용자 필터링"));
                mDatas.add(new DataBean(R.drawable.icon_vip_visitor, "게스트 보기", "기록  보기"));
                mDatas.add(new DataBean(R.drawable.icon_vip_comment, "의견", "제시"));
                mDatas.add(new DataBean(R.drawable.icon_vip_dongtai, "활동", "활동 게시"));
                mDatas.add(new DataBean(R.drawable.icon_vip_dashan, "인사하기", "일 최대" + commonConfigBean.unlock_chatup_vip + "회"));
                mDatas.add(new DataBean(R.drawable.icon_vip_read, "읽음", "상대방읽음확인"));
                mDatas.add(new DataBean(R.drawable.icon_vip_girl, UserManager.getInstance().isBoy() ? "여신 잠금 해제" : "VIP 해제", UserManager.getInstance().isBoy() ? "여신 모듈 무한 보기" : "VIP 자격 무제한"));
                mDatas.add(new DataBean(R.drawable.dz_icon, "좋아요", "누르기"));
                mDatas.add(new DataBean(R.drawable.icon_vip_gaoji, "사용자 초대", "수익 창출"));
                mDatas.add(new DataBean(R.drawable.icon_vip_waiting, "기대해주세요.", "기타 특권 기대해주세요."));
            }
            // Returns early so the stored-language branch below is skipped.
            return mDatas;
        }
        // Exact, case-sensitive match; any other non-empty stored value falls through to the
        // Korean list.
        if (appL.equals("ch")) {
            CommonConfigBean commonConfigBean = UserManager.getInstance().getCommonConfigBean();
            mDatas.add(new DataBean(R.drawable.icon_vip_chat, "解锁私聊", "每日最高" + commonConfigBean.unlock_chat_num + "次"));
            mDatas.add(new DataBean(R.drawable.icon_vip_wechat, "查看微信", "每日最高" + commonConfigBean.unlock_weixin_num + "次"));
            mDatas.add(new DataBean(R.drawable.icon_vip_pic, "阅后即焚", "浏览私照" + commonConfigBean.vip_fire_leng + "秒"));
            mDatas.add(new DataBean(R.drawable.icon_vip_filter, "筛选", "筛选优质用户"));
            mDatas.add(new DataBean(R.drawable.icon_vip_visitor, "查看访客", "查看访客记录"));
            mDatas.add(new DataBean(R.drawable.icon_vip_comment, "发布评论", "随时发布评论"));
            mDatas.add(new DataBean(R.drawable.icon_vip_dongtai, "发布动态", "随时发布动态"));
            mDatas.add(new DataBean(R.drawable.icon_vip_dashan, "一键搭讪", "每日最高" + commonConfigBean.unlock_chatup_vip + "次"));
            mDatas.add(new DataBean(R.drawable.icon_vip_read, "已读", "了解对方是否已读"));
            mDatas.add(new DataBean(R.drawable.icon_vip_girl, UserManager.getInstance().isBoy() ? "解锁女神" : "解锁VIP", UserManager.getInstance().isBoy() ? "女神模块 无限查看" : "VIP模块 无限查看"));
            mDatas.add(new DataBean(R.drawable.dz_icon, "点赞", "随时点赞动态"));
            mDatas.add(new DataBean(R.drawable.icon_vip_gaoji, "邀请用户", "获得会员收益"));
            mDatas.add(new DataBean(R.drawable.icon_vip_waiting, "敬请期待", "其他特权 敬请期待"));
        } else {
            CommonConfigBean commonConfigBean = UserManager.getInstance().getCommonConfigBean();
            mDatas.add(new DataBean(R.drawable.icon_vip_chat, "개인톡 해제", "일 최대" + commonConfigBean.unlock_chat_num + "회"));
            mDatas.add(new DataBean(R.drawable.icon_vip_wechat, "위챗 보기", "일 최대" + commonConfigBean.unlock_weixin_num + "회"));
            mDatas.add(new DataBean(R.drawable.icon_vip_pic, "보고 삭제", "개인사진 보기" + commonConfigBean.vip_fire_leng + "초"));
            mDatas.add(new DataBean(R.drawable.icon_vip_filter, "필터링", "우수 사용자 필터링"));
            mDatas.add(new DataBean(R.drawable.icon_vip_visitor, "게스트 보기", "기록  보기"));
            mDatas.add(new DataBean(R.drawable.icon_vip_comment, "의견", "제시"));
            mDatas.add(new DataBean(R.drawable.icon_vip_dongtai, "활동", "활동 게시"));
            mDatas.add(new DataBean(R.drawable.icon_vip_dashan, "인사하기", "일 최대" + commonConfigBean.unlock_chatup_vip + "회"));
            mDatas.add(new DataBean(R.drawable.icon_vip_read, "읽음", "상대방읽음확인"));
            mDatas.add(new DataBean(R.drawable.icon_vip_girl, UserManager.getInstance().isBoy() ? "여신 잠금 해제" : "VIP 해제", UserManager.getInstance().isBoy() ? "여신 모듈 무한 보기" : "VIP 자격 무제한"));
            mDatas.add(new DataBean(R.drawable.dz_icon, "좋아요", "누르기"));
            mDatas.add(new DataBean(R.drawable.icon_vip_gaoji, "사용자 초대", "수익 창출"));
            mDatas.add(new DataBean(R.drawable.icon_vip_waiting, "기대해주세요.", "기타 특권 기대해주세요."));
        }
        return mDatas;
    }

    /**
     * Each entry is an independent random colour, so duplicates are possible. A count of 0 or less
     * skips the loop and returns an empty list.
     */
    public static List<String> getColors(int count) {
        List<String> mDatas = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            mDatas.add(getRandColor());
        }
        return mDatas;
    }

    /**
     * 获取随机的RGB颜色码
     */
    public static String getRandColor() {
        String R, G, B;
        // Creates a fresh Random on each call, so getColors creates one per entry.
        Random random = new Random();
        // nextInt(256) yields 0 to 255, whose hex form has one or two digits.
        R = Integer.toHexString(random.nextInt(256)).toUpperCase();
        G = Integer.toHexString(random.nextInt(256)).toUpperCase();
        B = Integer.toHexString(random.nextInt(256)).toUpperCase();

        // Pads single digits so each channel has two characters, e.g. 10 becomes "A" and then
        // "0A", while 255 stays "FF".
        R = R.length() == 1 ? "0" + R : R;
        G = G.length() == 1 ? "0" + G : G;
        B = B.length() == 1 ? "0" + B : B;

        // Always seven characters: '#' followed by six uppercase hex digits, e.g. R=10, G=255,
        // B=60 gives "#0AFF3C".
        return "#" + R + G + B;
    }
}
