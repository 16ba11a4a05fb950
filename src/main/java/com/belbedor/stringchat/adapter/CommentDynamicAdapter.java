/*
 * Fills item_comment_dynamic rows from CommentBean values and reports avatar taps through the
 * child-click listener.
 */
package com.belbedor.stringchat.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belbedor.stringchat.R;
import com.belbedor.stringchat.bean.CommentBean;
import com.belbedor.stringchat.bean.UserManager;
import com.belbedor.stringchat.util.GlideUtils;

/**
 * One comment per row: the author's avatar (masked like elsewhere, or when cmt_blurred_vision is "1"), name, text and time.
 */
public class CommentDynamicAdapter extends BaseQuickAdapter<CommentBean, BaseViewHolder> {

    public CommentDynamicAdapter() {
        super(R.layout.item_comment_dynamic);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentBean item) {
        ImageView ivImage = helper.getView(R.id.iv_image);
        // The avatar is masked if either the usual girl_switch/is_vip rule or the comment's own
        // "1" flag asks for it.
        boolean isMask = UserManager.getInstance().getIsMask(item.girl_switch, item.is_vip) || "1".equals(item.cmt_blurred_vision);
        GlideUtils.loadCircleImage(mContext, item.avatar, ivImage, isMask);
        helper.setText(R.id.tv_name, UserManager.getInstance().nickAliasName(item.nickname, item.alias_name));
        helper.setText(R.id.tv_content, item.comments);
        helper.setText(R.id.tv_time, item.time_date);
        // Avatar taps reach the child-click listener with the row position.
        helper.addOnClickListener(R.id.iv_image);
    }
}
