/*
 * Shows recharge products in item_recharge rows and highlights the one whose layout position
 * equals mPosition. The highlighted row gets the selected background and light tip styling. Each
 * row shows the diamond amount, the bonus diamonds, the price and an optional tag.
 */
package com.belbedor.stringchat.adapter;

import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belbedor.stringchat.R;
import com.belbedor.stringchat.bean.RechargeProductBean;

public class RechargeAdapter extends BaseQuickAdapter<RechargeProductBean, BaseViewHolder> {
    /**
     * Defaults to 0, so the first product appears selected before any call to setmPosition.
     */
    private int mPosition;

    public RechargeAdapter() {
        super(R.layout.item_recharge);
    }

    public void setmPosition(int mPosition) {
        this.mPosition = mPosition;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeProductBean item) {
        LinearLayout rootLayout = helper.getView(R.id.rootLayout);
        TextView tv_diamond = helper.getView(R.id.tv_diamond);
        TextView tv_tips = helper.getView(R.id.tv_tips);

        // Only the selected row uses qianbao_select_bg and the ffeed3 tip colour. All other rows
        // are reset to the grey styling, so recycled views do not keep a stale highlight.
        if (mPosition == helper.getLayoutPosition()) {
            rootLayout.setBackground(mContext.getDrawable(R.drawable.qianbao_select_bg));
            tv_tips.setBackground(mContext.getDrawable(R.drawable.bg_666568_302f30_r5));
            tv_tips.setTextColor(mContext.getResources().getColor(R.color.color_ffeed3));
        } else {
            rootLayout.setBackground(mContext.getDrawable(R.drawable.bg_r10_f2f2));
            tv_tips.setBackground(mContext.getDrawable(R.drawable.bg_hui_r5));
            tv_tips.setTextColor(mContext.getResources().getColor(R.color.color_666666));
        }
        helper.setText(R.id.tv_diamond, item.diamond + mContext.getResources().getString(R.string.zuan));
        // For example, a zengsong_diamond of 50 shows as the jia_zengsong string, then 50, then
        // the zuan string.
        helper.setText(R.id.tv_tips, mContext.getResources().getString(R.string.jia_zengsong) + item.zengsong_diamond + mContext.getResources().getString(R.string.zuan));
        helper.setText(R.id.tv_money, "￥" + item.price);

        TextView tv_tag = helper.getView(R.id.tv_tag);
        tv_tag.setText(item.lable);
        // An empty lable makes the tag INVISIBLE rather than GONE, so the tag still reserves its
        // space in the layout.
        if (!TextUtils.isEmpty(item.lable)) {
            helper.setVisible(R.id.tv_tag, true);
        } else {
            helper.setVisible(R.id.tv_tag, false);
        }
    }
}
