/*
 * The amount arrives as the int extra money, default 0, and the photo id as the string extra
 * photo_id. Cancel calls finish without setResult, so the caller gets RESULT_CANCELED. Confirm
 * echoes photo_id back with RESULT_OK.
 */
package com.belbedor.stringchat.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.belbedor.stringchat.R;
import com.belbedor.stringchat.base.BaseActivity;

/**
 * Asks before spending diamonds on a red-envelope photo. Confirming hands the photo id back to
 * the caller, which pays; cancelling closes without a result.
 */
public class DiamondPayActivity extends BaseActivity {
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;

    @Override
    protected int getTitleBarType() {
        return TITLEBAR_NULL;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_diamond_pay;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    @Override
    protected void initView() {
        // Builds the text as the payment label, the number, then the diamond label. For example,
        // money 30 gives the payment label, then 30, then the diamond label.
        tv_money.setText(getResources().getString(R.string.payment) + getIntent().getIntExtra("money", 0) + getResources().getString(R.string.zuanshi));
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setResult must come before finish, or the result would not reach the caller.
                setResult(RESULT_OK, new Intent().putExtra("photo_id", getIntent().getStringExtra("photo_id")));
                finish();
            }
        });
    }

    @Override
    protected void initData() {
    }
}
