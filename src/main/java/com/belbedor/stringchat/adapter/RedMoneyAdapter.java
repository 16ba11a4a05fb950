/*
 * Lists amounts as selectable tiles, each labelled with the amount and a fixed suffix. The
 * highlighted tile is the one whose layout position equals mPosition. mPosition starts at 0, so
 * the first tile shows as selected before any choice is made.
 */
package com.belbedor.stringchat.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belbedor.stringchat.R;

import java.util.List;

public class RedMoneyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private int mPosition;

    public RedMoneyAdapter(List<String> data) {
        super(R.layout.item_red_money, data);
    }

    /**
     * Rebinds every row, so the old tile loses its highlight and the new one gains it.
     */
    public void setmPosition(int mPosition) {
        this.mPosition = mPosition;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        LinearLayout rootLayout = helper.getView(R.id.rootLayout);
        TextView textView = helper.getView(R.id.tv_diamond);
        textView.setText(item + "钻");
        // Only the background changes with selection; the text color is the same either way.
        if (mPosition == helper.getLayoutPosition()) {
            rootLayout.setBackground(mContext.getDrawable(R.drawable.bg_f9e9ce_f1ca98_r10));
            textView.setTextColor(mContext.getResources().getColor(R.color.color_222222));
        } else {
            rootLayout.setBackground(mContext.getDrawable(R.drawable.bg_r10_1affffff));
            textView.setTextColor(mContext.getResources().getColor(R.color.color_222222));
        }
    }
}
