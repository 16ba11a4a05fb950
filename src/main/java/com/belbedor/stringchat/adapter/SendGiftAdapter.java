/*
 * Shows gifts with name, price and image, and highlights the one at mPosition. mPosition starts at
 * -1, which matches no layout position, so nothing is selected at first.
 */
package com.belbedor.stringchat.adapter;

import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belbedor.stringchat.R;
import com.belbedor.stringchat.bean.GiftBean;
import com.belbedor.stringchat.util.GlideUtils;

import java.util.List;

public class SendGiftAdapter extends BaseQuickAdapter<GiftBean, BaseViewHolder> {
    private int mPosition = -1;

    public SendGiftAdapter(List<GiftBean> data) {
        super(R.layout.item_gift, data);
    }

    /**
     * Does not refresh the list; the caller must notify the adapter for the highlight to move.
     */
    public void setmPosition(int mPosition) {
        this.mPosition = mPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftBean item) {
        helper.setText(R.id.tv_nick, item.name);
        helper.setText(R.id.tv_num, item.price + mContext.getResources().getString(R.string.zuan));
        LinearLayout linearLayout = helper.getView(R.id.rootLayout);
        GlideUtils.loadImage(mContext, item.image, helper.getView(R.id.iv_gift_image));
        // isChoose on each bean is written during binding, so it matches mPosition only for rows
        // bound after the last change.
        if (mPosition == helper.getLayoutPosition()) {
            item.isChoose = true;
            linearLayout.setBackground(mContext.getDrawable(R.drawable.select_liwu_bg));
        } else {
            item.isChoose = false;
            linearLayout.setBackground(null);
        }
    }
}
