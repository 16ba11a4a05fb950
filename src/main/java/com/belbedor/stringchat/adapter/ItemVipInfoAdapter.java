/*
 * Shows a fixed list of VIP benefits supplied at construction time. Each row displays a title, a
 * description and a drawable given as a resource id.
 */
package com.belbedor.stringchat.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belbedor.stringchat.R;
import com.belbedor.stringchat.bean.DataBean;

import java.util.List;

public class ItemVipInfoAdapter extends BaseQuickAdapter<DataBean, BaseViewHolder> {

    public ItemVipInfoAdapter(List<DataBean> data) {
        super(R.layout.item_vip_info,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DataBean item) {
        helper.setText(R.id.tv_vip_fun, item.title);
        helper.setText(R.id.tv_vip_info, item.vipInfo);
        ImageView iv_image = helper.getView(R.id.iv_image);
        // imageRes is a drawable resource id, so it is set directly without going through Glide.
        iv_image.setImageResource(item.imageRes);
    }
}
