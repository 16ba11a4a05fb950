/*
 * Shows system messages as rows of title, content and the creation time string from the bean, with
 * no click handling registered.
 */
package com.belbedor.stringchat.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belbedor.stringchat.R;
import com.belbedor.stringchat.bean.SystemMessageBean;

public class SystemMessageAdapter extends BaseQuickAdapter<SystemMessageBean, BaseViewHolder> {
    public SystemMessageAdapter() {
        super(R.layout.item_system_message);
    }

    @Override
    protected void convert(BaseViewHolder helper, SystemMessageBean item) {
        // All three values are shown as stored in the bean, with no formatting here.
        helper.setText(R.id.tv_title, item.title);
        helper.setText(R.id.tv_info, item.content);
        helper.setText(R.id.tv_time, item.createtime_attr);
    }
}
