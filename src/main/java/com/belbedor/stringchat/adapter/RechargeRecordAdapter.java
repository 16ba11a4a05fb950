/*
 * Binds RechargeLogListBean records into item_recharge_record rows. Each row shows the time, the
 * paid amount, the diamonds credited and a payment type from getPayType. The unit and prefix text
 * are fixed in code rather than taken from string resources.
 */
package com.belbedor.stringchat.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belbedor.stringchat.R;
import com.belbedor.stringchat.bean.RechargeLogListBean;

public class RechargeRecordAdapter extends BaseQuickAdapter<RechargeLogListBean, BaseViewHolder> {
    public RechargeRecordAdapter() {
        super(R.layout.item_recharge_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeLogListBean item) {
        helper.setText(R.id.tv_time,item.createtime_attr);
        helper.setText(R.id.tv_money,item.payamount + "元");
        helper.setText(R.id.tv_zuan,"充值钻石+"+item.diamond);
        helper.setText(R.id.tv_recharge_type,item.getPayType());
    }
}
