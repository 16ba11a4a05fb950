/*
 * Binds MyPhotoListBean entries into item_homepage_photo rows; BaseQuickAdapter calls convert once
 * for each row it binds. Items whose file_type is "1" hide the play icon and then choose overlays
 * and image content by type_status. Any other file_type shows the play icon, hides every overlay
 * and loads the rounded image. For type_status 3, the icon drawn in place of the photo depends on
 * a stored app language value. When that value is empty, the device locale decides instead.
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

public class HomePagePhotoAdapter extends BaseQuickAdapter<MyPhotoListBean, BaseViewHolder> {
    public HomePagePhotoAdapter() {
        super(R.layout.item_homepage_photo);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyPhotoListBean item) {
        // Read on every bind, but used only in the type_status 3 branch when the stored appL value
        // is empty.
        String systemlanguage = Resources.getSystem().getConfiguration().locale.getLanguage();
        String appl = MKUtil.getString("appL");
        ImageView iv_image = helper.getView(R.id.iv_image);
        if ("1".equals(item.file_type)) {
            helper.setGone(R.id.iv_play_icon, false);
            //是否需要金额
            helper.setText(R.id.tv_money,mContext.getResources().getString(R.string.payment)+item.coin+mContext.getResources().getString(R.string.zuanshi));
            // The price label was already filled from item.coin above, but only case 2 with
            // look_status 2 makes it visible. A type_status outside 1 to 3 makes no overlay or
            // image call at all.
            switch (item.type_status) {
                case 3:
                    // Case 3 hides the mantle, envelope and price, and shows a static drawable as
                    // the view background instead of a loaded photo.
                    helper.setGone(R.id.iv_mantle, false);
                    helper.setGone(R.id.iv_red_envelope, false);
                    helper.setGone(R.id.tv_money, false);
                    // A recycled row may still hold another item's photo over the burned icon.
                    Glide.with(mContext).clear(iv_image);
                    //阅后即焚
                    if (5 == item.look_status) {
                        // look_status 5 selects the icon_burned pair and any other value the
                        // icon_after_burned pair. Within each pair, an appL of "ch" picks the
                        // plain drawable and any other non-empty appL picks the ko variant.
                        if (!TextUtils.isEmpty(appl)) {
                            if (appl.equals("ch")) {
                                iv_image.setBackground(mContext.getDrawable(R.drawable.icon_burned));
                            } else {
                                iv_image.setBackground(mContext.getDrawable(R.drawable.icon_burnedko));
                            }
                        } else {
                            // With no stored appL, the device locale's language code decides: "zh"
                            // gets the plain drawable and every other code gets the ko variant.
                            if (systemlanguage.equals("zh")) {
                                iv_image.setBackground(mContext.getDrawable(R.drawable.icon_burned));
                            } else {
                                iv_image.setBackground(mContext.getDrawable(R.drawable.icon_burnedko));
                            }
                        }
                    } else {
                        if (!TextUtils.isEmpty(appl)) {
                            if (appl.equals("ch")) {
                                iv_image.setBackground(mContext.getDrawable(R.drawable.icon_after_burned));
                            } else {
                                iv_image.setBackground(mContext.getDrawable(R.drawable.icon_after_burnedko));
                            }
                        } else {
                            if (systemlanguage.equals("zh")) {
                                iv_image.setBackground(mContext.getDrawable(R.drawable.icon_after_burned));
                            } else {
                                iv_image.setBackground(mContext.getDrawable(R.drawable.icon_after_burnedko));
                            }
                        }
                    }
                    break;
                case 2:
                    // All three overlays are shown only when look_status is 2, and they sit above
                    // the photo that is loaded with radius 8 just below. Any other look_status
                    // hides them.
                    helper.setGone(R.id.iv_mantle, item.look_status == 2 ? true : false);
                    helper.setGone(R.id.iv_red_envelope, item.look_status == 2 ? true : false);
                    helper.setGone(R.id.tv_money, item.look_status == 2 ? true : false);
                    GlideUtils.loadImageWithRadius(mContext, item.image, iv_image, 8);
                    break;
                case 1:
                    // Case 1 hides every overlay and shows the photo with radius 8.
                    helper.setGone(R.id.iv_mantle, false);
                    helper.setGone(R.id.iv_red_envelope, false);
                    helper.setGone(R.id.tv_money, false);
                    GlideUtils.loadImageWithRadius(mContext, item.image, iv_image, 8);
                    break;
            }
        } else {
            // Any file_type other than "1" shows the play icon and never shows the mantle,
            // envelope or price.
            helper.setGone(R.id.iv_play_icon, true);
            helper.setGone(R.id.iv_mantle, false);
            helper.setGone(R.id.iv_red_envelope, false);
            helper.setGone(R.id.tv_money, false);
            GlideUtils.loadImageWithRadius(mContext, item.image, iv_image, 8);
        }
    }
}
