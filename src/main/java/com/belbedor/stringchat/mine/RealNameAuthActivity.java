/*
 * Real-name screen that collects a name and an ID number and submits them as true_name and
 * true_code through the profile API. initView fills and locks each field that the cached user info
 * already holds. The confirm button checks that both fields are non-empty and then calls
 * commitRealName, which is the only path that sends data.
 */
package com.belbedor.stringchat.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.belbedor.stringchat.R;
import com.belbedor.stringchat.base.BaseActivity;
import com.belbedor.stringchat.bean.UserManager;
import com.belbedor.stringchat.network.BaseObserver;
import com.belbedor.stringchat.network.BaseReponse;
import com.belbedor.stringchat.network.BaseRequest;
import com.belbedor.stringchat.network.RxHelper;
import com.belbedor.stringchat.util.ToastUtils;

import java.util.Map;

public class RealNameAuthActivity extends BaseActivity {
    @BindView(R.id.edit_real_name)
    EditText edit_real_name;
    @BindView(R.id.edit_id_card_num)
    EditText edit_id_card_num;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected int getTitleBarType() {
        return TITLEBAR_DEFAULT;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_real_name;
    }

    @Override
    protected void initView() {
        setTitleText(getResources().getString(R.string.shiming));
        // Each stored value locks only its own field, but either one hides tv_confirm. With just
        // one value stored, nothing can be submitted from this screen.
        if (!TextUtils.isEmpty(UserManager.getInstance().getUserInfoBean().true_name)){
            edit_real_name.setText(UserManager.getInstance().getUserInfoBean().true_name);
            // Disabling the field and removing its focus together keep it from taking input.
            edit_real_name.setEnabled(false);
            edit_real_name.setFocusable(false);
            tv_confirm.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(UserManager.getInstance().getUserInfoBean().true_code)){
            edit_id_card_num.setText(UserManager.getInstance().getUserInfoBean().true_code);
            tv_confirm.setVisibility(View.GONE);
            edit_id_card_num.setEnabled(false);
            edit_id_card_num.setFocusable(false);
        }

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // TextUtils.isEmpty checks length only, so a field holding a single space passes.
                // An empty field stops here with a toast and no request.
                if (TextUtils.isEmpty(edit_real_name.getText().toString())||TextUtils.isEmpty(edit_id_card_num.getText().toString())){
                    ToastUtils.makeText(RealNameAuthActivity.this,getResources().getString(R.string.buwanshan));
                    return;
                }
                commitRealName();
            }
        });
    }

    private void commitRealName() {
        // Starts from the map getBaseParams returns and adds the two values exactly as typed, with
        // no trimming.
        Map<String, Object> params = getBaseParams();
        params.put("true_name",edit_real_name.getText().toString());
        params.put("true_code", edit_id_card_num.getText().toString());
        // Uses the same profile endpoint as PrivacyActivity, here carrying only the real-name
        // fields.
        BaseRequest.getInstance().getApiService()
                .profile(params)
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseObserver(this, true) {
                    @Override
                    public void onSuccess(BaseReponse baseReponse) {
                       // The screen closes only on success. The code-error and failure callbacks
                       // here show the error and leave the screen open.
                       getUserInfoResp();
                       finish();
                    }

                    @Override
                    public void onCodeError(BaseReponse tBaseReponse) {
                        showTips(tBaseReponse.getMsg());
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
}
