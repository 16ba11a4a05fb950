package com.belbedor.stringchat.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.belbedor.stringchat.R;

/**
 * describe：余额不足
 */
public class BalanceNotEnoughDialog extends Dialog {

    private ClickListener clickListener;

    public interface ClickListener {
        void recharge();
    }

    public BalanceNotEnoughDialog(Context context) {
        super(context, R.style.custom_dialog_style);
    }

    public void setClickListenerInterface(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common_tips);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.view_balance_title);
        ((TextView) findViewById(R.id.tv_content)).setText(R.string.view_balance_tips);
        TextView tvConfirm = findViewById(R.id.tv_confirm);
        tvConfirm.setText(R.string.gorecharge);
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                clickListener.recharge();
            }
        });
        setCanceledOnTouchOutside(true);
    }
}
