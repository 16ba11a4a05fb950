/*
 * Supplies the bottom-sheet dialog that the jaaksi picker shows its wheels in. onCreate wraps the
 * picker's view with a title, cancel and confirm, and showDialog displays the result, so onCreate
 * must run first. Confirm closes the sheet and then lets the picker commit its selection; cancel
 * only closes it.
 */
package com.belbedor.stringchat.view;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belbedor.stringchat.R;

import org.jaaksi.pickerview.dialog.IPickerDialog;
import org.jaaksi.pickerview.picker.BasePicker;

/**
 * describe：底部选择器弹窗（标题、取消、确定）
 */
public class BasePickerDialog implements IPickerDialog {

    private String title;
    private Dialog dialog;

    public BasePickerDialog(String title) {
        this.title = title;
    }

    @Override
    public void onCreate(BasePicker picker) {
        // The window setup sits in the dialog's own onCreate, which runs when it is first shown,
        // making it slide up at full width from the bottom.
        dialog = new Dialog(picker.getContext(), R.style.dialog_pickerview) {
            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                Window window = getWindow();
                if (window != null) {
                    window.setWindowAnimations(R.style.picker_dialog_anim);
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    window.setGravity(Gravity.BOTTOM);
                }
            }
        };
        // The content view must be set before the lookups below, or findViewById finds no title,
        // picker holder or buttons.
        dialog.setContentView(R.layout.dialog_base_picker);
        ((TextView) dialog.findViewById(R.id.tv_title)).setText(title);
        ((FrameLayout) dialog.findViewById(R.id.fl_picker)).addView(picker.view());
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Dismiss comes first, so the sheet is gone before the picker reports the chosen
                // options to its listener.
                picker.onConfirm();
            }
        });
        // Tapping outside closes it like cancel, with no selection reported.
        dialog.setCanceledOnTouchOutside(true);
    }

    @Override
    public void showDialog() {
        dialog.show();
    }
}
