/*
 * Shows one code per row from the MobileCodeBean list entries and passes taps on the code text to
 * the host as child clicks.
 */
package com.belbedor.stringchat.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belbedor.stringchat.R;
import com.belbedor.stringchat.bean.MobileCodeBean;

import java.util.List;

public class SelectCodeAdapter extends BaseQuickAdapter<MobileCodeBean.ListBean, BaseViewHolder> {

    public SelectCodeAdapter(List<MobileCodeBean.ListBean> data) {
        super(R.layout.select_code_item, data);
    }

    /**
     * Takes no position; it only rebinds all rows.
     */
    public void setmPosition() {
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, MobileCodeBean.ListBean item) {
        helper.setText(R.id.tv_city, item.getCode());
        helper.addOnClickListener(R.id.tv_city);
    }
}
