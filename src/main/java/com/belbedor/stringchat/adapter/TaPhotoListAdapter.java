/*
 * Binds a user's photo and video grid. For file_type "1" the row has a price line, and look_status
 * chooses between a clear image, a paid overlay and burned artwork. Any other file_type is treated
 * as a video: it gets a play icon and its image is loaded with no overlays. The burned artwork
 * comes from one of two drawable sets chosen by language, where the app's saved setting takes
 * priority over the device locale.
 */
package com.belbedor.stringchat.adapter;

import android.content.res.Resources;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belbedor.stringchat.R;
import com.belbedor.stringchat.bean.MyPhotoListBean;
import com.belbedor.stringchat.util.GlideUtils;
import com.belbedor.stringchat.util.MKUtil;

public class TaPhotoListAdapter extends BaseQuickAdapter<MyPhotoListBean, BaseViewHolder> {

    public TaPhotoListAdapter() {
        super(R.layout.item_homepage_photo);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyPhotoListBean item) {
        // systemLanguage is the device locale's language code, such as "zh"; appLanguage is the
        // value saved under key "appL" and is checked first.
        String systemLanguage = Resources.getSystem().getConfiguration().locale.getLanguage();
        String appLanguage = MKUtil.getString("appL");
        ImageView imageView = helper.getView(R.id.iv_image);
        // Any file_type other than "1" takes the video branch at the bottom.
        if ("1".equals(item.file_type)) {
            helper.setGone(R.id.iv_play_icon, false);
            // The price text is the payment label, then the coin amount, then the unit label; it
            // shows only in case 2.
            helper.setText(R.id.tv_money, mContext.getResources().getString(R.string.payment) + item.coin + mContext.getResources().getString(R.string.zuanshi));
            // Cases 1 and 3 show the image with no overlay. Case 2 shows it under the mantle, red
            // envelope and price. Cases 4 and 5 clear the image and set a background drawable.
            // Other values leave views as last bound.
            switch (item.look_status) {
                case 1:
                case 3:
                    helper.setGone(R.id.iv_mantle, false);
                    helper.setGone(R.id.iv_red_envelope, false);
                    helper.setGone(R.id.tv_money, false);
                    GlideUtils.loadImageWithRadius(mContext, item.image, imageView, 8);
                    break;
                case 2:
                    helper.setGone(R.id.iv_mantle, true);
                    helper.setGone(R.id.iv_red_envelope, true);
                    helper.setGone(R.id.tv_money, true);
                    GlideUtils.loadImageWithRadius(mContext, item.image, imageView, 8);
                    break;
                case 4:
                    helper.setGone(R.id.iv_mantle, false);
                    helper.setGone(R.id.iv_red_envelope, false);
                    helper.setGone(R.id.tv_money, false);
                    // A recycled row may still hold another item's photo over the burned icon.
                    Glide.with(mContext).clear(imageView);
                    // A non-empty app setting decides alone: "ch" picks the first drawable and any
                    // other value picks the second, whatever the device locale. Only when the
                    // setting is empty does the device code matter, and it is compared with "zh".
                    // For example, appL "en" on a "zh" device gives the second drawable.
                    if (!TextUtils.isEmpty(appLanguage)) {
                        if (appLanguage.equals("ch")) {
                            imageView.setBackground(mContext.getDrawable(R.drawable.icon_after_burned));
                        } else {
                            imageView.setBackground(mContext.getDrawable(R.drawable.icon_after_burnedko));
                        }
                    } else {
                        if (systemLanguage.equals("zh")) {
                            imageView.setBackground(mContext.getDrawable(R.drawable.icon_after_burned));
                        } else {
                            imageView.setBackground(mContext.getDrawable(R.drawable.icon_after_burnedko));
                        }
                    }
                    break;
                // Same layout as case 4, but with the burned drawables instead of the after-burned
                // ones.
                case 5:
                    helper.setGone(R.id.iv_mantle, false);
                    helper.setGone(R.id.iv_red_envelope, false);
                    helper.setGone(R.id.tv_money, false);
                    Glide.with(mContext).clear(imageView);
                    if (!TextUtils.isEmpty(appLanguage)) {
                        if (appLanguage.equals("ch")) {
                            imageView.setBackground(mContext.getDrawable(R.drawable.icon_burned));
                        } else {
                            imageView.setBackground(mContext.getDrawable(R.drawable.icon_burnedko));
                        }
                    } else {
                        if (systemLanguage.equals("zh")) {
                            imageView.setBackground(mContext.getDrawable(R.drawable.icon_burned));
                        } else {
                            imageView.setBackground(mContext.getDrawable(R.drawable.icon_burnedko));
                        }
                    }
                    break;
            }
        } else {
            // Videos ignore look_status and coin, so the pay overlay never shows on them.
            helper.setGone(R.id.iv_play_icon, true);
            helper.setGone(R.id.iv_mantle, false);
            helper.setGone(R.id.iv_red_envelope, false);
            helper.setGone(R.id.tv_money, false);
            GlideUtils.loadImageWithRadius(mContext, item.image, helper.getView(R.id.iv_image), 8);
        }
    }
}
