/*
 * Binds users from a like list to item_great rows, giving each a display name built by
 * nickAliasName and a circular avatar whose masking is decided by getIsMask.
 */
package com.belbedor.stringchat.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belbedor.stringchat.R;
import com.belbedor.stringchat.bean.UserInfoBean;
import com.belbedor.stringchat.bean.UserManager;
import com.belbedor.stringchat.util.GlideUtils;

public class ZanListAdapter extends BaseQuickAdapter<UserInfoBean, BaseViewHolder> {

    public ZanListAdapter() {
        super(R.layout.item_great);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserInfoBean item) {
        helper.setText(R.id.tv_name, UserManager.getInstance().nickAliasName(item.nickname, item.alias_name));

        ImageView ivHead = helper.getView(R.id.iv_head);
        boolean isMask = UserManager.getInstance().getIsMask(item.girl_switch, item.is_vip);
        GlideUtils.loadCircleImage(mContext, item.avatar, ivHead, isMask);

        // Taps on the avatar go to the adapter's item-child click listener with the view id
        // iv_head rather than to the row click listener.
        helper.addOnClickListener(R.id.iv_head);
    }
}
