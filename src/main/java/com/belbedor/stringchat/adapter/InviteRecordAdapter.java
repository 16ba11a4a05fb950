/*
 * Renders an invite ranking in item_invite_record rows, showing each inviter's name, invite count,
 * income and a blurred avatar. The rank marker depends on the row's layout position. The first
 * three positions get medal drawables, and later rows show the item's sort value as text.
 */
package com.belbedor.stringchat.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belbedor.stringchat.R;
import com.belbedor.stringchat.bean.InviteRecordUserBean;

import de.hdodenhof.circleimageview.CircleImageView;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * 邀请记录
 */
public class InviteRecordAdapter extends BaseQuickAdapter<InviteRecordUserBean, BaseViewHolder> {

    public InviteRecordAdapter() {
        super(R.layout.item_invite_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, InviteRecordUserBean item) {
        helper.setText(R.id.tv_name, item.nickname);
        // An empty or null son_num is shown as "0". son_money is shown exactly as received.
        helper.setText(R.id.tv_invite_num, TextUtils.isEmpty(item.son_num) ? "0" : item.son_num);
        helper.setText(R.id.tv_income, item.son_money);

        TextView tv_no = helper.getView(R.id.tv_no);
        ImageView iv_no = helper.getView(R.id.iv_no);
        CircleImageView iv_head = helper.getView(R.id.iv_head);
        // getLayoutPosition counts rows as laid out in the RecyclerView, so position 0 is the
        // first bound row. Any header view would shift which rows get the medals.
        switch (helper.getLayoutPosition()) {
            case 0:
                iv_no.setVisibility(View.VISIBLE);
                iv_no.setBackground(mContext.getDrawable(R.drawable.icon_invite_no1));
                break;
            case 1:
                iv_no.setVisibility(View.VISIBLE);
                iv_no.setBackground(mContext.getDrawable(R.drawable.icon_invite_no2));
                break;
            case 2:
                iv_no.setVisibility(View.VISIBLE);
                iv_no.setBackground(mContext.getDrawable(R.drawable.icon_invite_no3));
                break;
            // From position 3 onward the medal image is removed and the text rank is used, with an
            // empty sort shown as "0".
            default:
                iv_no.setVisibility(View.GONE);
                tv_no.setText(TextUtils.isEmpty(item.sort) ? "0" : item.sort);
                break;
        }

        // The avatar is always blurred with a BlurTransformation of radius 8 and sampling 1 before
        // it reaches the circular view.
        Glide.with(mContext).load(item.avatar).apply(RequestOptions.bitmapTransform(new BlurTransformation(8, 1)))
                .into(iv_head);
    }
}
