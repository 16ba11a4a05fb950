package com.belbedor.stringchat.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.belbedor.stringchat.R;
import com.belbedor.stringchat.bean.UserManager;

/**
 * describe：解锁微信号：开通VIP或付费解锁
 */
public class UnlockWeChatDialog extends Dialog {

    private Context context;
    private ClickListener clickListener;

    public interface ClickListener {
        void tobeVIP();

        void toPay();
    }

    public UnlockWeChatDialog(Context context) {
        super(context, R.style.custom_dialog_style);
        this.context = context;
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common_tips);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.view_unlock_wechat);
        ((TextView) findViewById(R.id.tv_content)).setText(R.string.view_unlock_wechat_tips);
        TextView tvVip = findViewById(R.id.tv_cancel);
        TextView tvPay = findViewById(R.id.tv_confirm);
        tvVip.setText(R.string.view_to_vip);
        tvPay.setText(context.getString(R.string.payment) + UserManager.getInstance().getCommonConfigBean().unlock_weixin_money
                + context.getString(R.string.zuanshi));
        tvVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                clickListener.tobeVIP();
            }
        });
        tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                clickListener.toPay();
            }
        });
        setCanceledOnTouchOutside(true);
    }
}
