/*
 * Fills item_black_list rows from UserInfoBean values. The hosting screen handles the unblock
 * through the adapter's child-click listener on tv_cancel.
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
 * One row per blocked user: avatar, name and an unblock button (a child click on tv_cancel).
 */
public class BlackListAdapter extends BaseQuickAdapter<UserInfoBean, BaseViewHolder> {

    public BlackListAdapter() {
        super(R.layout.item_black_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserInfoBean item) {
        // The shown name is chosen by UserManager from the nickname and the alias name.
        helper.setText(R.id.tv_name, UserManager.getInstance().nickAliasName(item.nickname, item.alias_name));
        ImageView ivHead = helper.getView(R.id.iv_head);
        // The mask flag, derived from girl_switch and is_vip, decides whether the avatar loads
        // masked.
        GlideUtils.loadCircleImage(mContext, item.avatar, ivHead, UserManager.getInstance().getIsMask(item.girl_switch, item.is_vip));
        // Registering tv_cancel makes its taps reach the child-click listener with the row
        // position.
        helper.addOnClickListener(R.id.tv_cancel);
    }
}
