/*
 * Shows each liker's avatar as a circle in item_dynamic_head_image.
 */
package com.belbedor.stringchat.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belbedor.stringchat.R;
import com.belbedor.stringchat.bean.UserInfoBean;
import com.belbedor.stringchat.bean.UserManager;
import com.belbedor.stringchat.util.GlideUtils;

/**
 * The round avatars of the users who liked a dynamic.
 */
public class DynamicHeadImageAdapter extends BaseQuickAdapter<UserInfoBean, BaseViewHolder> {

    public DynamicHeadImageAdapter() {
        super(R.layout.item_dynamic_head_image);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserInfoBean item) {
        ImageView ivHead = helper.getView(R.id.iv_head);
        // Whether the avatar loads masked follows the same UserManager rule, from girl_switch and
        // is_vip, as other user lists.
        GlideUtils.loadCircleImage(mContext, item.avatar, ivHead, UserManager.getInstance().getIsMask(item.girl_switch, item.is_vip));
    }
}
