/*
 * Binds recommended users into item_recommend cards. Each card shows a shortened name, badges,
 * media counts chosen by a constructor flag, gender styling, details and a photo. The photo
 * depends on both the current user and the listed user, as reported by UserManager. A non-VIP
 * viewer sees the bg_home placeholder in place of the avatar for certain listed users. A VIP
 * viewer always sees the avatar.
 */
package com.belbedor.stringchat.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belbedor.stringchat.R;
import com.belbedor.stringchat.bean.UserInfoBean;
import com.belbedor.stringchat.bean.UserManager;
import com.belbedor.stringchat.util.GlideUtils;

/**
 * 推荐适配器
 */
public class RecommendAdapter extends BaseQuickAdapter<UserInfoBean, BaseViewHolder> {

    /**
     * Fixed at construction; on every bind it sets both media-count views to GONE when true and
     * VISIBLE when false.
     */
    private boolean hideVideoImageCount;

    public RecommendAdapter(boolean hideVideoImageCount) {
        super(R.layout.item_recommend);
        this.hideVideoImageCount = hideVideoImageCount;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserInfoBean item) {
        // Names longer than four characters are cut to four and followed by "...". For example,
        // "Alexander" becomes "Alex...". A name of exactly four characters is shown whole.
        if (UserManager.getInstance().nickAliasName(item.nickname, item.alias_name).length() > 4) {
            helper.setText(R.id.nick_name, UserManager.getInstance().nickAliasName(item.nickname, item.alias_name).substring(0, 4) + "...");
        } else {
            helper.setText(R.id.nick_name, UserManager.getInstance().nickAliasName(item.nickname, item.alias_name));
        }

        TextView tv_video_num = helper.itemView.findViewById(R.id.tv_video_num);
        TextView tv_img_num = helper.itemView.findViewById(R.id.tv_img_num);
        if (hideVideoImageCount) {
            tv_video_num.setVisibility(View.GONE);
            tv_img_num.setVisibility(View.GONE);
        } else {
            tv_video_num.setVisibility(View.VISIBLE);
            tv_img_num.setVisibility(View.VISIBLE);
        }

        // The badges use exact string matches: is_auth "1" shows iv_v, is_vip "one" shows the VIP
        // badge, and girl_switch "1" shows its badge.
        helper.setGone(R.id.iv_v, "1".equals(item.is_auth));
        helper.setGone(R.id.iv_vip, "one".equals(item.is_vip));
        helper.setGone(R.id.iv_gir_switch, "1".equals(item.girl_switch));
        helper.setText(R.id.tv_video_num, item.getVideo_count());
        helper.setText(R.id.tv_img_num, item.getImage_count());
        TextView tv_sex_age = helper.getView(R.id.tv_sex_age);
        tv_sex_age.setText(item.age);
        if ("1".equals(item.gender)) {
            tv_sex_age.setTextColor(mContext.getResources().getColor(R.color.color_42baf7));
            tv_sex_age.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_boy, 0, 0, 0);
        } else {
            tv_sex_age.setTextColor(mContext.getResources().getColor(R.color.color_ff738e));
            tv_sex_age.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_girl, 0, 0, 0);
        }
        helper.setText(R.id.tv_age_height_work, UserManager.getInstance().heightWeightOccupation(item.weight, item.height, item.occupation_arr));
        // City and distance are joined with a middle dot. For example, point_city "Paris" and
        // distance_str "2km" produce "Paris·2km".
        helper.setText(R.id.tv_city_distance, item.point_city + "·" + item.distance_str);
        helper.setText(R.id.tv_online_status, item.on_line);
        ImageView iv_image = helper.getView(R.id.iv_image);
        // For a viewer whose isBoy is true and who is not VIP, listed users with girl_switch "1"
        // get the bg_home placeholder. Every other listed user shows the avatar with radius 10.
        if (UserManager.getInstance().isBoy()) {
            if (UserManager.getInstance().isVip()) {
                GlideUtils.loadImageWithRadius(mContext, item.avatar, iv_image, 10);
            } else {
                if ("1".equals(item.girl_switch)) {
                    GlideUtils.loadImageWithDrawableRadius(mContext, R.drawable.bg_home, iv_image, 10);
                } else {
                    GlideUtils.loadImageWithRadius(mContext, item.avatar, iv_image, 10);
                }
            }
        } else {
            // For any other viewer who is not VIP, listed users whose is_vip is "one" get the
            // placeholder instead. A VIP viewer sees every avatar.
            if (UserManager.getInstance().isVip()) {
                GlideUtils.loadImageWithRadius(mContext, item.avatar, iv_image, 10);
            } else {
                if ("one".equals(item.is_vip)) {
                    GlideUtils.loadImageWithDrawableRadius(mContext, R.drawable.bg_home, iv_image, 10);
                } else {
                    GlideUtils.loadImageWithRadius(mContext, item.avatar, iv_image, 10);
                }
            }
        }
    }
}
