/*
 * Binds DynamicInfoBean posts into item_nearby_dynamic rows. Each row shows the author's name, the
 * post text, a location, a gender-coloured badge, a masked avatar and the first attached image.
 * Flags arrive as strings: girl_switch "1" shows its badge, and have_source "2" shows the play
 * icon. Taps on the send-message button reach the adapter's item-child click listener.
 */
package com.belbedor.stringchat.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belbedor.stringchat.R;
import com.belbedor.stringchat.bean.DynamicInfoBean;
import com.belbedor.stringchat.bean.UserManager;
import com.belbedor.stringchat.util.GlideUtils;

public class NearbyDynamicAdapter extends BaseQuickAdapter<DynamicInfoBean, BaseViewHolder> {
    public NearbyDynamicAdapter() {
        super(R.layout.item_nearby_dynamic);
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicInfoBean item) {
        helper.setText(R.id.tv_nick_name, UserManager.getInstance().nickAliasName(item.nickname, item.alias_name));
        helper.setText(R.id.tv_info, item.content);
        // Only the exact string "1" shows the badge; null or any other value hides it.
        helper.setGone(R.id.iv_gir_switch, "1".equals(item.girl_switch));
        helper.setText(R.id.tv_time_city, item.location);

        TextView tv_sex_age = helper.getView(R.id.tv_sex_age);
        // Gender "1" gets blue text with the boy icon. Every other value, including null, gets
        // pink text with the girl icon.
        if ("1".equals(item.gender)) {
            tv_sex_age.setTextColor(mContext.getResources().getColor(R.color.color_42baf7));
            tv_sex_age.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_boy, 0, 0, 0);
        } else {
            tv_sex_age.setTextColor(mContext.getResources().getColor(R.color.color_ff738e));
            tv_sex_age.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_girl, 0, 0, 0);
        }

        ImageView iv_head = helper.getView(R.id.iv_head);
        // As in the other list adapters, the avatar mask comes from UserManager.getIsMask using
        // the post author's girl_switch and is_vip.
        GlideUtils.loadCircleImage(mContext, item.avatar, iv_head, UserManager.getInstance().getIsMask(item.girl_switch, item.is_vip));

        // Only the first image is shown. With a null or empty list, iv_image is cleared.
        if (item.img_list != null && item.img_list.size() > 0) {
            ImageView iv_image = helper.getView(R.id.iv_image);
            GlideUtils.loadImageWithRadius(mContext, item.img_list.get(0).image, iv_image, 10);
        } else {
            Glide.with(mContext).clear((ImageView) helper.getView(R.id.iv_image));
        }

        // The play icon is shown only when have_source is "2" and is hidden for any other value.
        if ("2".equals(item.have_source)) {
            helper.setGone(R.id.iv_play, true);
        } else {
            helper.setGone(R.id.iv_play, false);
        }

        helper.addOnClickListener(R.id.tv_send_message);
    }
}
