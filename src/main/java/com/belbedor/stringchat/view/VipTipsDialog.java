package com.belbedor.stringchat.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.belbedor.stringchat.R;

/**
 * describe：VIP专属功能提示
 */
public class VipTipsDialog extends Dialog {

    private ClickListenerInterface clickListenerInterface;

    public interface ClickListenerInterface {
        void toVip();
    }

    public VipTipsDialog(Context context) {
        super(context, R.style.custom_dialog_style);
    }

    public void setClickListenerInterface(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common_tips);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.view_vip_title);
        ((TextView) findViewById(R.id.tv_content)).setText(R.string.view_vip_tips);
        TextView tvConfirm = findViewById(R.id.tv_confirm);
        tvConfirm.setText(R.string.view_to_vip);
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
                clickListenerInterface.toVip();
            }
        });
        setCanceledOnTouchOutside(true);
    }
}
