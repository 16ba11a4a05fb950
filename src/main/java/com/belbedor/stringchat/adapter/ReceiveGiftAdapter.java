/*
 * Binds GiftBean entries into item_receive_gift rows, showing each gift's name, an "x" count such
 * as "x3" for num 3, and its image loaded through GlideUtils.
 */
package com.belbedor.stringchat.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belbedor.stringchat.R;
import com.belbedor.stringchat.bean.GiftBean;
import com.belbedor.stringchat.util.GlideUtils;

public class ReceiveGiftAdapter extends BaseQuickAdapter<GiftBean, BaseViewHolder> {
    public ReceiveGiftAdapter() {
        super(R.layout.item_receive_gift);
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftBean item) {
        helper.setText(R.id.tv_nick, item.name);
        helper.setText(R.id.tv_num, "x" + item.num);
        GlideUtils.loadImage(mContext, item.image, helper.getView(R.id.iv_gift_image));
    }
}
