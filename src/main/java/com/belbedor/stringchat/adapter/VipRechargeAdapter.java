/*
 * Shows VIP plans with the current price, a daily tip line built from old_price, a name and a
 * status tag. The plan whose layout position equals mPosition is highlighted. mPosition is public
 * and starts at 0, so the first plan appears selected until setmPosition picks another and rebinds
 * all rows.
 */
package com.belbedor.stringchat.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belbedor.stringchat.R;
import com.belbedor.stringchat.bean.VIPGoodsBean;

public class VipRechargeAdapter extends BaseQuickAdapter<VIPGoodsBean, BaseViewHolder> {
    public int mPosition;

    public VipRechargeAdapter() {
        super(R.layout.item_vip_recharge);
    }

    public void setmPosition(int mPosition) {
        this.mPosition = mPosition;
        notifyDataSetChanged();
    }


    @Override
    protected void convert(BaseViewHolder helper, VIPGoodsBean item) {
        LinearLayout linearLayout = helper.getView(R.id.rootLayout);
        TextView tv_tag = helper.getView(R.id.tv_tag);
        TextView tv_type = helper.getView(R.id.tv_type);
        TextView tv_tips = helper.getView(R.id.tv_tips);
        // The current price is prefixed with a yuan sign.
        helper.setText(R.id.tv_money, "￥"+item.now_price);
        // The tip line is the daily label, then old_price, then the unit label.
        tv_tips.setText(mContext.getResources().getString(R.string.daily)+item.old_price+mContext.getResources().getString(R.string.yuan));
        // The selected plan gets the VIP background, tip color and top-rounded tip background. All
        // other plans get the plain set, so rebinding clears an earlier highlight.
        if (mPosition==helper.getLayoutPosition()){
            linearLayout.setBackground(mContext.getDrawable(R.drawable.bg_r10_vip_ffffff));
            tv_tips.setTextColor(mContext.getResources().getColor(R.color.color_vip));
            tv_tips.setBackground(mContext.getDrawable(R.drawable.bg_f9e9ce_f1ca98_top_r10));
        }else {
            linearLayout.setBackground(mContext.getDrawable(R.drawable.bg_r10_ffffff));
            tv_tips.setTextColor(mContext.getResources().getColor(R.color.color_666666));
            tv_tips.setBackground(mContext.getDrawable(R.drawable.vip_weixuanzhong_bg));
        }
        tv_type.setText(item.name);
        // Status 1, 2 and 3 each pick a tag text; any other value leaves tv_tag as the layout or a
        // recycled row last set it.
        switch (item.status){
            case 1:
                tv_tag.setText(mContext.getResources().getString(R.string.tuijianone));
                break;
            case 2:
                tv_tag.setText(mContext.getResources().getString(R.string.xianshi));
                break;
            case 3:
                tv_tag.setText(mContext.getResources().getString(R.string.tiyan));
                break;
        }
    }
}
