/*
 * Bottom sheet offering report, block and cancel. Report and block dismiss the sheet and then call
 * the ClickListenerInterface; cancel and an outside tap only close it.
 */
package com.belbedor.stringchat.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.belbedor.stringchat.R;

/**
 * describe：举报拉黑弹窗
 */
public class HomePageMoreDialog extends Dialog {

    private Context context;
    /**
     * Must be set through setClickListenerInterface before report or block is tapped, since those
     * clicks call it directly.
     */
    private ClickListenerInterface clickListenerInterface;

    public void setClickListenerInterface(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    /**
     * Host callbacks, each run after the sheet has been dismissed.
     */
    public interface ClickListenerInterface {
        void doReport();

        void doBlock();
    }

    public HomePageMoreDialog(Context context) {
        super(context, R.style.dialog_pickerview);
        this.context = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_homepage_more);
        TextView tvReport = findViewById(R.id.tv_report);
        TextView tvBlock = findViewById(R.id.tv_block);
        TextView tvCancel = findViewById(R.id.tv_cancel);
        tvBlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Dismissing first closes the sheet before the host reacts, for example by opening
                // another screen.
                dismiss();
                clickListenerInterface.doBlock();
            }
        });
        tvReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dismiss();
                clickListenerInterface.doReport();

            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

            }
        });
        // Same window setup as the other sheets: slide animation, full screen width, pinned to the
        // bottom.
        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.picker_dialog_anim);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);// 使用ViewGroup.LayoutParams，以便Dialog 宽度充满整个屏幕
            // 设置dialog显示在底部
            window.setGravity(Gravity.BOTTOM);
        }
        // An outside tap behaves like cancel and fires no callback.
        setCanceledOnTouchOutside(true);


    }
}
