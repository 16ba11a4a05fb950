/*
 * Binds user cards with name, badges, gender and age, a body and occupation summary, city and
 * distance, online status and a rounded avatar. The avatar is shown clear or blurred depending on
 * both the viewer, read from UserManager, and the listed user. A VIP viewer always sees clear
 * avatars. A non-VIP male viewer sees blur on users with girl_switch "1", and a non-VIP viewer who
 * is not male sees blur on users whose is_vip is "one".
 */
package com.belbedor.stringchat.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belbedor.stringchat.R;
import com.belbedor.stringchat.bean.UserInfoBean;
import com.belbedor.stringchat.bean.UserManager;
import com.belbedor.stringchat.util.DisplayUtil;
import com.belbedor.stringchat.util.GlideUtils;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class VipAdapter extends BaseQuickAdapter<UserInfoBean, BaseViewHolder> {

    public VipAdapter() {
        super(R.layout.item_vip);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserInfoBean item) {
        helper.setText(R.id.nick_name, UserManager.getInstance().nickAliasName(item.nickname,item.alias_name));
        helper.setGone(R.id.iv_v, "1".equals(item.is_auth));
        helper.setGone(R.id.iv_vip, "one".equals(item.is_vip));
        // Video and image counts are always hidden in this list.
        helper.setGone(R.id.tv_video_num, false);
        helper.setGone(R.id.tv_img_num, false);
        TextView textView = helper.getView(R.id.tv_sex_age);
        textView.setText(item.age);
        if ("1".equals(item.gender)) {
            textView.setTextColor(mContext.getResources().getColor(R.color.color_42baf7));
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_boy, 0, 0, 0);
        } else {
            textView.setTextColor(mContext.getResources().getColor(R.color.color_ff738e));
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_girl, 0, 0, 0);
        }
        helper.setText(R.id.tv_age_height_work, UserManager.getInstance().heightWeightOccupation(item.weight,item.height,item.occupation_arr));
        // City and distance are joined with a middle dot; with point_city "A" and distance_str
        // "3km" the label reads "A·3km".
        helper.setText(R.id.tv_city_distance, item.point_city + "·" + item.distance_str);
        helper.setText(R.id.tv_online_status, item.on_line);

        ImageView view = helper.getView(R.id.iv_image);
        // isBoy splits the viewers, and the field checked on the listed user depends on the
        // branch: girl_switch for male viewers, is_vip for all others.
        if (UserManager.getInstance().isBoy()){
            if (UserManager.getInstance().isVip()){
                GlideUtils.loadImageWithRadius(mContext, item.avatar, view, 10);
            }else {
                if ("1".equals(item.girl_switch)){
                    // MultiTransformation applies its steps in order, so the blur with radius 40
                    // and sampling 1 runs first and the corners, 10 dp turned into pixels, are cut
                    // afterwards; asBitmap pairs with these bitmap transformations.
                    MultiTransformation multiTransformation = new MultiTransformation(new BlurTransformation(40,1), new RoundedCorners(DisplayUtil.dp2px(mContext, 10)));
                    RequestOptions apply = RequestOptions.bitmapTransform(multiTransformation);
                    Glide.with(mContext)
                            .asBitmap()
                            .apply(apply)
                            .load(item.avatar)
                            .into(view);
                }else {
                    GlideUtils.loadImageWithRadius(mContext, item.avatar, view, 10);
                }
            }
        }else {
            if (UserManager.getInstance().isVip()){
                GlideUtils.loadImageWithRadius(mContext, item.avatar, view, 10);
            }else {
                if ("one".equals(item.is_vip)){
                    // Same blurred load as in the male-viewer branch, but triggered here by the
                    // listed user's VIP value.
                    MultiTransformation multiTransformation = new MultiTransformation(new BlurTransformation(40,1), new RoundedCorners(DisplayUtil.dp2px(mContext, 10)));
                    RequestOptions apply = RequestOptions.bitmapTransform(multiTransformation);
                    Glide.with(mContext)
                            .asBitmap()
                            .apply(apply)
                            .load(item.avatar)
                            .into(view);
                }else {
                    GlideUtils.loadImageWithRadius(mContext, item.avatar, view, 10);
                }
            }
        }
    }
}
