/*
 * Lists the cities of one province in item_text rows. setmPosition marks one row as selected;
 * convert colours that row and shows its iv_img marker.
 */
package com.belbedor.stringchat.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belbedor.stringchat.R;
import com.belbedor.stringchat.bean.CitysBean;

import java.util.List;

/**
 * The cities of one province; the tapped row is highlighted like in ProvinceAdapter.
 */
public class CityAdapter extends BaseQuickAdapter<CitysBean.CityBeanXX.CityBeanX, BaseViewHolder> {

    /**
     * -1 means no row is selected.
     */
    private int mPosition = -1;

    public CityAdapter(List<CitysBean.CityBeanXX.CityBeanX> data) {
        super(R.layout.item_text, data);
    }

    public void setmPosition(int mPosition) {
        this.mPosition = mPosition;
        // The whole list is redrawn, so the previously selected row loses its highlight too.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, CitysBean.CityBeanXX.CityBeanX item) {
        helper.setText(R.id.tv_city, item.getAddress());
        // The selection is matched against the holder's layout position.
        if (helper.getLayoutPosition() == mPosition) {
            helper.setTextColor(R.id.tv_city, mContext.getResources().getColor(R.color.text_color_top));
            helper.setGone(R.id.iv_img, true);
        } else {
            helper.setTextColor(R.id.tv_city, mContext.getResources().getColor(R.color.color_666666));
            helper.setGone(R.id.iv_img, false);
        }
    }
}
