package com.belbedor.stringchat.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belbedor.stringchat.R;

import java.util.List;

/**
 * City names matching the search; the list instance is the caller's, which changes it in place.
 */
public class CitySearchResultAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public CitySearchResultAdapter(List<String> data) {
        super(R.layout.item_text, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_city, item);
        helper.setGone(R.id.iv_img, false);
    }
}
