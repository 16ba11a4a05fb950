/*
 * Lists CitysBean.CityBeanXX addresses in item_text rows and highlights the single row whose
 * layout position equals mPosition. The highlighted row gets the top text colour and the iv_img
 * marker.
 */
package com.belbedor.stringchat.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belbedor.stringchat.R;
import com.belbedor.stringchat.bean.CitysBean;

import java.util.List;

public class ProvinceAdapter extends BaseQuickAdapter<CitysBean.CityBeanXX, BaseViewHolder> {

    /**
     * Starts at 0, so the first row is highlighted until setmPosition is called.
     */
    private int mPosition;

    public ProvinceAdapter(List<CitysBean.CityBeanXX>  data) {
        super(R.layout.item_text,data);
    }

    /**
     * Rebinds every row, so the old highlight is cleared and the new one drawn in the same pass.
     */
    public void setmPosition(int mPosition) {
        this.mPosition = mPosition;
        notifyDataSetChanged();
    }


    @Override
    protected void convert(BaseViewHolder helper, CitysBean.CityBeanXX item) {
        helper.setText(R.id.tv_city,item.getAddress());

        if (helper.getLayoutPosition() == mPosition) {
            helper.setTextColor(R.id.tv_city,mContext.getResources().getColor(R.color.text_color_top));
            helper.setGone(R.id.iv_img,true);
        } else {
            helper.setTextColor(R.id.tv_city,mContext.getResources().getColor(R.color.color_666666));
            helper.setGone(R.id.iv_img,false);
        }
    }
}
