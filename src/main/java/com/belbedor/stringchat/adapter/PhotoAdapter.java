/*
 * Shows each image URL in the list as one page: convert loads the item string into the iv_photo
 * view of item_photo through GlideUtils.
 */
package com.belbedor.stringchat.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belbedor.stringchat.R;
import com.belbedor.stringchat.util.GlideUtils;

/**
 * One full-screen page per image URL.
 */
public class PhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Every row uses the one layout, item_photo.
     */
    public PhotoAdapter() {
        super(R.layout.item_photo);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView ivPhoto = helper.getView(R.id.iv_photo);
        GlideUtils.loadImage(mContext, item, ivPhoto);
    }
}
