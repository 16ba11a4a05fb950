/*
 * Two-button prompt whose title, message and both button texts come from the caller. The left
 * button acts as cancel and the right as confirm; each dismisses and then calls the matching
 * listener method. Outside taps don't close it, but the back key can, and then neither method is
 * called.
 */
package com.belbedor.stringchat.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.belbedor.stringchat.R;

/**
 * describe：通用提示弹窗
 */
public class CommonTipsDialog extends Dialog {

    private String left;
    private String right;
    private String title;
    private String content;
    /**
     * Must be set before either button is tapped, since both call it directly.
     */
    private ClickListenerInterface clickListenerInterface;

    public interface ClickListenerInterface {
        void doConfirm();

        void doCancel();
    }

    public CommonTipsDialog(Context context, String left, String right, String title, String content) {
        super(context, R.style.custom_dialog_style);
        this.left = left;
        this.right = right;
        this.title = title;
        this.content = content;
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common_tips);
        TextView tvTitle = findViewById(R.id.tv_title);
        TextView tvCancel = findViewById(R.id.tv_cancel);
        TextView tvConfirm = findViewById(R.id.tv_confirm);
        tvTitle.setText(title);
        // A null or empty title hides the title row, so a prompt can carry only a message.
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        ((TextView) findViewById(R.id.tv_content)).setText(content);
        tvCancel.setText(left);
        tvConfirm.setText(right);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                clickListenerInterface.doCancel();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                clickListenerInterface.doConfirm();
            }
        });
        // Forces the user to answer with a button rather than tapping past the prompt.
        setCanceledOnTouchOutside(false);
    }
}
