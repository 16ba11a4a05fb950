/*
 * Binds the user's own album entries into item_my_photo_album rows. Each row shows a rounded
 * photo, an audit status label taken from status, and a type label taken from file_type and
 * type_status. The public editMode flag decides whether the choose control is shown on every bind.
 * Taps on that control go to the item-child click listener.
 */
package com.belbedor.stringchat.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belbedor.stringchat.R;
import com.belbedor.stringchat.bean.MyPhotoListBean;
import com.belbedor.stringchat.util.GlideUtils;

public class MyPhotoAdapter extends BaseQuickAdapter<MyPhotoListBean, BaseViewHolder> {
    public boolean editMode;

    public MyPhotoAdapter() {
        super(R.layout.item_my_photo_album);
    }

    /**
     * Only stores the flag; rows already on screen keep their old choose visibility until the
     * adapter is notified and they rebind.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyPhotoListBean item) {
        ImageView photo = helper.getView(R.id.iv_photo);
        helper.setGone(R.id.choose, editMode);
        GlideUtils.loadImageWithRadius(mContext, item.image, photo, 10);
        // Status 1 shows the audit label, status 2 hides the label, and status 3 shows the
        // review-error label. Any other value leaves the label untouched.
        switch (item.status) {
            case 1:
                helper.setGone(R.id.tv_status, true);
                helper.setText(R.id.tv_status, mContext.getResources().getString(R.string.audit));
                break;
            case 2:
                helper.setGone(R.id.tv_status, false);
                break;
            case 3:
                helper.setGone(R.id.tv_status, true);
                helper.setText(R.id.tv_status, mContext.getResources().getString(R.string.shenhe_err));
                break;
        }

        // A file_type of "1" hides the play icon and labels the row by type_status: 3, 2 or 1 each
        // selects its own string. Any other file_type shows the play icon with the video label.
        if ("1".equals(item.file_type)) {
            //是否需要金额
            switch (item.type_status) {
                case 3:
                    helper.setGone(R.id.iv_play_icon, false);
                    helper.setText(R.id.tv_type, mContext.getResources().getString(R.string.yuehou_jifen));
                    break;
                case 2:
                    helper.setGone(R.id.iv_play_icon, false);
                    helper.setText(R.id.tv_type, mContext.getResources().getString(R.string.hongbao_image));
                    break;
                case 1:
                    helper.setGone(R.id.iv_play_icon, false);
                    helper.setText(R.id.tv_type, mContext.getResources().getString(R.string.putong_image));
                    break;
            }
        } else {
            helper.setGone(R.id.iv_play_icon, true);
            helper.setText(R.id.tv_type, mContext.getResources().getString(R.string.video));
        }
        helper.addOnClickListener(R.id.choose);
    }
}
