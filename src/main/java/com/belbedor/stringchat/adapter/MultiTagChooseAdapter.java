/*
 * Displays selectable tags in item_single_choose rows. Each TagChooseBean's isChoose flag sets
 * that row's text colour and background. The styling changes only when a row is bound again after
 * its flag changes.
 */
package com.belbedor.stringchat.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belbedor.stringchat.R;
import com.belbedor.stringchat.bean.TagChooseBean;

import java.util.List;

/**
 * 多选标签
 */
public class MultiTagChooseAdapter extends BaseQuickAdapter<TagChooseBean, BaseViewHolder> {

    public MultiTagChooseAdapter(List<TagChooseBean> data) {
        super(R.layout.item_single_choose, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TagChooseBean item) {
        TextView tv_tag = helper.getView(R.id.tv_tag);
        tv_tag.setText(item.code);

        // A chosen tag gets the ffeed3 text colour and the stroked background. An unchosen tag
        // gets grey text and the plain rounded background.
        if (item.isChoose) {
            tv_tag.setTextColor(mContext.getResources().getColor(R.color.color_ffeed3));
            tv_tag.setBackground(mContext.getDrawable(R.drawable.bg_r14_1affffff_stork_f9f9ce));
        } else {
            tv_tag.setTextColor(mContext.getResources().getColor(R.color.color_666666));
            tv_tag.setBackground(mContext.getDrawable(R.drawable.bg_r14_1affffff));
        }
    }
}
