/*
 * Shows tags whose look comes only from each bean's isChoose flag: chosen tags get light text and
 * a stroked background, others get grey text and a plain background. The adapter keeps no
 * selection of its own, so the caller sets the flags and refreshes the list.
 */
package com.belbedor.stringchat.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belbedor.stringchat.R;
import com.belbedor.stringchat.bean.TagChooseBean;

import java.util.List;

public class SingleTagChooseAdapter extends BaseQuickAdapter<TagChooseBean, BaseViewHolder> {
    public SingleTagChooseAdapter(List<TagChooseBean> data) {
        super(R.layout.item_single_choose, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TagChooseBean item) {
        // The label is the bean's code field.
        TextView tvTag = helper.getView(R.id.tv_tag);
        tvTag.setText(item.code);
        if (item.isChoose) {
            tvTag.setTextColor(mContext.getResources().getColor(R.color.color_ffeed3));
            tvTag.setBackground(mContext.getDrawable(R.drawable.bg_r14_1affffff_stork_f9f9ce));
        } else {
            tvTag.setTextColor(mContext.getResources().getColor(R.color.color_666666));
            tvTag.setBackground(mContext.getDrawable(R.drawable.bg_r14_1affffff));

        }


    }
}
