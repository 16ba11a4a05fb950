/*
 * Binds UserInfoBean entries into item_invite_detail rows: a circular avatar, a display name and
 * an info line, each built through UserManager. The follow button is hidden on every bind, yet its
 * clicks and avatar clicks are still registered. Both therefore reach the adapter's item-child
 * click listener.
 */
package com.belbedor.stringchat.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belbedor.stringchat.R;
import com.belbedor.stringchat.bean.UserInfoBean;
import com.belbedor.stringchat.bean.UserManager;
import com.belbedor.stringchat.util.GlideUtils;

public class InviteAdapter extends BaseQuickAdapter<UserInfoBean, BaseViewHolder> {

    private int listType;

    public InviteAdapter(int listType) {
        super(R.layout.item_invite_detail);
        this.listType = listType;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserInfoBean item) {
        ImageView iv_head = helper.getView(R.id.iv_head);
        // The mask flag passed to loadCircleImage comes from UserManager.getIsMask, combining the
        // listed user's girl_switch and is_vip.
        GlideUtils.loadCircleImage(mContext, item.avatar, iv_head, UserManager.getInstance().getIsMask(item.girl_switch, item.is_vip));
        helper.setText(R.id.tv_name, UserManager.getInstance().nickAliasName(item.nickname, item.alias_name));
        helper.setText(R.id.tv_info, UserManager.getInstance().heightWeightOccupation(item.weight, item.height, item.occupation_arr));
        helper.setGone(R.id.tv_follow, false);
        // Registering tv_follow and iv_head routes their taps to the adapter's
        // OnItemChildClickListener, which the hosting screen sets.
        helper.addOnClickListener(R.id.tv_follow);
        helper.addOnClickListener(R.id.iv_head);
    }
}
