/*
 * Binds suggested users into cards with a shortened name, a verification badge, a height, weight
 * and occupation summary, and a rounded picture. When UserManager.getIsMask reports a mask for the
 * user, the card shows the local bg_home drawable in place of the avatar.
 */
package com.belbedor.stringchat.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belbedor.stringchat.R;
import com.belbedor.stringchat.bean.RandomUserBean;
import com.belbedor.stringchat.bean.UserManager;
import com.belbedor.stringchat.util.GlideUtils;

public class RecommendLikeAdapter extends BaseQuickAdapter<RandomUserBean, BaseViewHolder> {
    public RecommendLikeAdapter() {
        super(R.layout.item_recommend_like);
    }

    @Override
    protected void convert(BaseViewHolder helper, RandomUserBean item) {
        // Names longer than four characters keep their first four plus an ellipsis.
        if (UserManager.getInstance().nickAliasName(item.nickname, item.alias_name).length() > 4) {
            helper.setText(R.id.nick_name, UserManager.getInstance().nickAliasName(item.nickname, item.alias_name).substring(0, 4) + "...");
        } else {
            helper.setText(R.id.nick_name, UserManager.getInstance().nickAliasName(item.nickname, item.alias_name));
        }
        helper.setGone(R.id.iv_v, "1".equals(item.is_auth));
        helper.setText(R.id.tv_age_height_work, UserManager.getInstance().heightWeightOccupation(item.weight,item.height,item.occupation_arr));

        ImageView view = helper.getView(R.id.iv_image);
        // Both branches use a corner radius of 10, so masked and unmasked cards look alike.
        if (UserManager.getInstance().getIsMask(item.girl_switch, item.is_vip)){
            GlideUtils.loadImageWithDrawableRadius(mContext,R.drawable.bg_home,view,10);
        }else {
            GlideUtils.loadImageWithRadius(mContext, item.avatar, view, 10);
        }
    }
}
