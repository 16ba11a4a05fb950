/*
 * Base for single-action prompts: subclasses pass string resource ids for title and button plus a
 * tip text, and implement onConfirm. Cancel only dismisses; confirm dismisses and then calls
 * onConfirm. It reuses the common tips layout with its own texts.
 */
package com.belbedor.stringchat.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.belbedor.stringchat.R;

/**
 * describe：单按钮提示弹窗：取消关闭，确认后交给 onConfirm
 */
abstract class ConfirmTipsDialog extends Dialog {

    /**
     * Resource ids, so setText(int) looks up the strings when the dialog is created.
     */
    private final int title, confirm;
    private final CharSequence tips;

    ConfirmTipsDialog(Context context, int title, CharSequence tips, int confirm) {
        super(context, R.style.custom_dialog_style);
        this.title = title;
        this.tips = tips;
        this.confirm = confirm;
    }

    /**
     * Called after dismiss on confirm; subclasses forward it to their own listener.
     */
    abstract void onConfirm();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common_tips);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        ((TextView) findViewById(R.id.tv_content)).setText(tips);
        TextView tvConfirm = findViewById(R.id.tv_confirm);
        tvConfirm.setText(confirm);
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
                onConfirm();
            }
        });
        // Unlike CommonTipsDialog, an outside tap closes it, just as cancel does.
        setCanceledOnTouchOutside(true);
    }
}
