/*
 * Fills item_homepage_dynamic tiles with rounded thumbnails of a user's dynamics.
 */
package com.belbedor.stringchat.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belbedor.stringchat.R;
import com.belbedor.stringchat.bean.PersonDynamicBean;
import com.belbedor.stringchat.util.GlideUtils;

/**
 * A strip of a user's dynamic thumbnails; videos (source_type "1") get a play icon.
 */
public class HomePageDynamicAdapter extends BaseQuickAdapter<PersonDynamicBean, BaseViewHolder> {

    public HomePageDynamicAdapter() {
        super(R.layout.item_homepage_dynamic);
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonDynamicBean item) {
        ImageView ivImage = helper.getView(R.id.iv_image);
        GlideUtils.loadImageWithRadius(mContext, item.image, ivImage, 8);
        // The play icon is visible only when source_type is exactly "1"; any other value, or null,
        // hides it.
        helper.setGone(R.id.iv_play_icon, "1".equals(item.source_type));
    }
}
