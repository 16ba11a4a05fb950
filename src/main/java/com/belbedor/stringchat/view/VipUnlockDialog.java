package com.belbedor.stringchat.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.belbedor.stringchat.R;

/**
 * describe：VIP次数用完，确认付费解锁
 */
public class VipUnlockDialog extends Dialog {

    private String tips;
    private ClickListener clickListener;

    public interface ClickListener {
        void toPay();
    }

    public VipUnlockDialog(Context context, String tips) {
        super(context, R.style.custom_dialog_style);
        this.tips = tips;
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common_tips);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.view_unlock_title);
        ((TextView) findViewById(R.id.tv_content)).setText(tips);
        TextView tvConfirm = findViewById(R.id.tv_confirm);
        tvConfirm.setText(R.string.confirm);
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
                clickListener.toPay();
            }
        });
        setCanceledOnTouchOutside(true);
    }
}
