/*
 * Centered modal dialog that asks for one line of text, with a caller-given title and button
 * labels. The title picks a length limit, and confirm trims the input and refuses empty text with
 * a toast. Only non-empty text reaches doConfirm, and only after the dialog is dismissed. Cancel
 * calls doCancel and then dismisses. Back and outside taps are disabled, so only the two buttons
 * close the dialog, and setClicklistener must be called before either button is tapped.
 */
package com.belbedor.stringchat.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belbedor.stringchat.R;
import com.belbedor.stringchat.util.ToastUtils;

/**
 * describe：输入弹窗
 */

public class InputDialog extends Dialog {

    private String left;
    private String right;
    private String title;
    private String content;
    private EditText edInput;
    private Context context;
    private ClickListenerInterface clickListenerInterface;
    private TextView tvTitle;

    public interface ClickListenerInterface {
        void doConfirm(String content);

        void doCancel();
    }

    /**
     * An empty left or right keeps the layout's button text; title must not be null because init
     * calls equals on it.
     */
    public InputDialog(@NonNull Context context, String left, String right, String title) {
        super(context, R.style.custom_dialog_style);
        this.content=content;
        this.left=left;
        this.right=right;
        this.title=title;
        this.context=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }
    private void init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Keeps the soft keyboard hidden when the dialog first appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.dialog_input);
        edInput = this.findViewById(R.id.ed_input);
        // A title of "昵称" caps input at 10 characters, "微信号" at 20, and any other title adds no
        // length filter.
        if(title.equals("昵称")){
            InputFilter[] filters={new InputFilter.LengthFilter(10)};
            edInput.setFilters(filters);
        }else if(title.equals("微信号")){
            InputFilter[] filters={new InputFilter.LengthFilter(20)};
            edInput.setFilters(filters);
        }
        TextView cancelTv = this.findViewById(R.id.cancel_tv);
        TextView confirmTv = this.findViewById(R.id.conform_tv);
        tvTitle = this.findViewById(R.id.tv_title);
        if (!TextUtils.isEmpty(left)) {
            cancelTv.setText(left);
        }
        if (!TextUtils.isEmpty(right)) {
            confirmTv.setText(right);
        }
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }

        // Both buttons share one listener class, which tells them apart by view id.
        cancelTv.setOnClickListener(new clickListener());
        confirmTv.setOnClickListener(new clickListener());

        setCancelable(false);
        setCanceledOnTouchOutside(false);

    }
    private class clickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.cancel_tv:
                    // Cancel runs the callback before dismissing, the reverse order of confirm.
                    clickListenerInterface.doCancel();
                    dismiss();
                    break;
                case R.id.conform_tv:
                    // For example, "  ab " becomes "ab", while "   " trims to empty, shows the
                    // toast and leaves the dialog open.
                    String result=edInput.getText().toString().trim();
                    if(TextUtils.isEmpty(result)) {
                        ToastUtils.makeText(context, "输入内容不能为空");
                        return;
                    }
                    dismiss();
                    clickListenerInterface.doConfirm(result);
                    break;
            }
        }
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }
}
