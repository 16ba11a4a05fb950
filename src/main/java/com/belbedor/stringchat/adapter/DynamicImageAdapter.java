/*
 * Shows each DynamicImageBean's image with rounded corners in item_dynamic_image.
 */
package com.belbedor.stringchat.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belbedor.stringchat.R;
import com.belbedor.stringchat.bean.DynamicImageBean;
import com.belbedor.stringchat.util.GlideUtils;

import java.util.List;

/**
 * The image grid of one dynamic; parentPosition is the feed row it belongs to.
 */
public class DynamicImageAdapter extends BaseQuickAdapter<DynamicImageBean, BaseViewHolder> {

    /**
     * The given list becomes the adapter's data.
     */
    public DynamicImageAdapter(List<DynamicImageBean> data, int parentPosition) {
        super(R.layout.item_dynamic_image, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicImageBean item) {
        ImageView ivImage = helper.getView(R.id.iv_image);
        // The image URL is loaded with a corner radius of 8, as the other image grids use.
        GlideUtils.loadImageWithRadius(mContext, item.image, ivImage, 8);
    }
}
