package com.belbedor.stringchat.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.belbedor.stringchat.R;

/**
 * describe：真人认证提示
 */
public class RealPersonAuthDialog extends Dialog {

    private ClickListener clickListener;

    public interface ClickListener {
        void toAuth();
    }

    public RealPersonAuthDialog(Context context) {
        super(context, R.style.custom_dialog_style);
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common_tips);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.realpersonauthentication);
        ((TextView) findViewById(R.id.tv_content)).setText(R.string.view_auth_tips);
        TextView tvConfirm = findViewById(R.id.tv_confirm);
        tvConfirm.setText(R.string.view_to_auth);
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
                clickListener.toAuth();
            }
        });
        setCanceledOnTouchOutside(true);
    }
}
