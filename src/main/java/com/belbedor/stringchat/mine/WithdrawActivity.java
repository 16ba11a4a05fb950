/*
 * Lets the user request a cash withdrawal: it shows the balance passed to actionStart, lets the
 * user choose one of two payout methods, and submits the amount typed. The two checkboxes behave
 * like a radio pair, because checking either one unchecks the other and sets type to "zfb" or
 * "wechat". Tapping tv_ali selects the first option. withdrawCash sends type and the amount;
 * success shows the server message and closes the screen, and an error shows a tip and keeps the
 * screen open for another try.
 */
package com.belbedor.stringchat.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.belbedor.stringchat.R;
import com.belbedor.stringchat.base.BaseActivity;
import com.belbedor.stringchat.network.BaseObserver;
import com.belbedor.stringchat.network.BaseReponse;
import com.belbedor.stringchat.network.BaseRequest;
import com.belbedor.stringchat.network.RxHelper;
import com.belbedor.stringchat.util.ToastUtils;

import java.util.Map;

public class WithdrawActivity extends BaseActivity {

    @BindView(R.id.tv_withdraw)
    TextView tv_withdraw;
    @BindView(R.id.tv_balance)
    TextView tv_balance;
    @BindView(R.id.checkbox_ali)
    CheckBox checkbox_ali;
    @BindView(R.id.checkbox_wechat)
    CheckBox checkbox_wechat;
    @BindView(R.id.edit_money)
    EditText edit_money;
    @BindView(R.id.tv_ali)
    TextView tv_ali;

    /**
     * Payout method sent as "type"; only "zfb" or "wechat" is ever assigned, and it starts as
     * "zfb" in initView.
     */
    private String type;

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected int getTitleBarType() {
        return TITLEBAR_DEFAULT;
    }

    /**
     * price is a display string that is appended to the balance label as is.
     */
    public static void actionStart(Context context, String price) {
        Intent intent = new Intent(context, WithdrawActivity.class);
        intent.putExtra("price", price);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        setTitleText(getResources().getString(R.string.tixian));
        setTitleBackColor(R.color.white);
        if (getIntent() != null) {
            tv_balance.setText(getResources().getString(R.string.balance) + getIntent().getStringExtra("price"));
        }
        // This runs before the listeners below are attached, so no callback fires and type has to
        // be set by hand on the next line.
        checkbox_ali.setChecked(true);
        type = "zfb";

        tv_ali.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unchecking the other box first, then checking this one, also fires the listener
                // on checkbox_ali, which sets the same state again.
                checkbox_wechat.setChecked(false);
                checkbox_ali.setChecked(true);
                type = "zfb";
            }
        });

        checkbox_ali.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean check) {
                // Only a check switches the method. An uncheck leaves type at its last value, even
                // when both boxes end up unchecked.
                if (check){
                    checkbox_wechat.setChecked(false);
                    type = "zfb";
                }
            }
        });

        checkbox_wechat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean check) {
                if (check){
                    checkbox_ali.setChecked(false);
                    type = "wechat";
                }
            }
        });

        tv_withdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                withdrawCash();
            }
        });
    }

    /**
     * 현금 출금
     */
    private void withdrawCash() {
        Map<String, Object> params = getBaseParams();
        params.put("type", type);
        // The amount is sent as the typed text without parsing, so an empty field sends an empty
        // string.
        params.put("money", edit_money.getText().toString());
        BaseRequest.getInstance().getApiService()
                .withdraw_cash(params)
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseObserver(this, true) {
                    @Override
                    public void onSuccess(BaseReponse baseReponse) {
                        if(!TextUtils.isEmpty(baseReponse.getMsg()))
                            ToastUtils.makeText(WithdrawActivity.this, baseReponse.getMsg());
                        // The screen closes after any success, whether or not a message was shown.
                        finish();
                    }

                    @Override
                    public void onCodeError(BaseReponse baseReponse) {
                        // Error-code messages are shown only when non-empty, and the screen stays
                        // open so the user can change the input and retry.
                        if(!TextUtils.isEmpty(baseReponse.getMsg()))
                            showTips(baseReponse.getMsg());
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        showTips(errorMsg);
                    }
                });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_withdraw;
    }
}
