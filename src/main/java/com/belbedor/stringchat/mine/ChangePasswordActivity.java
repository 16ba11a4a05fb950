/*
 * Lets the user change the password by entering the old one and the new one twice. Each of the
 * three eye icons switches its field between plain and masked text, tracked by its own isOpenEye
 * flag and shown through the icon's selected state. The submit button checks the fields in order.
 * Only when all checks pass does resetPwd send the old and new passwords to reset_pwd. Success
 * shows the server message and closes the screen.
 */
package com.belbedor.stringchat.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belbedor.stringchat.R;
import com.belbedor.stringchat.base.BaseActivity;
import com.belbedor.stringchat.network.BaseObserver;
import com.belbedor.stringchat.network.BaseReponse;
import com.belbedor.stringchat.network.BaseRequest;
import com.belbedor.stringchat.network.RxHelper;
import com.belbedor.stringchat.util.ToastUtils;

import java.util.Map;

public class ChangePasswordActivity extends BaseActivity {
    @BindView(R.id.iv_password1)
    ImageView iv_password1;
    @BindView(R.id.iv_password2)
    ImageView iv_password2;
    @BindView(R.id.iv_password3)
    ImageView iv_password3;
    @BindView(R.id.edit_old_pwd)
    EditText edit_old_pwd;
    @BindView(R.id.edit_new_pwd)
    EditText edit_new_pwd;
    @BindView(R.id.tv_change_password)
    TextView tv_change_password;
    @BindView(R.id.edit_new_pwd_again)
    EditText edit_new_pwd_again;
    /**
     * Each flag is true while its field shows plain text and its icon is selected. Flag and icon
     * flip together on every tap.
     */
    private boolean isOpenEye1 = false;
    private boolean isOpenEye2 = false;
    private boolean isOpenEye3 = false;
    @OnClick({R.id.iv_password1, R.id.iv_password2, R.id.iv_password3})
    public void onClick(View view) {
        // One handler serves all three icons, and the switch on the clicked view's id picks which
        // flag, icon and field change.
        switch (view.getId()) {
            case R.id._barBack:
                finish();
                break;
            case R.id.iv_password1:
                // HideReturnsTransformationMethod shows the typed characters, and
                // PasswordTransformationMethod masks them again.
                if (!isOpenEye1) {
                    iv_password1.setSelected(true);
                    isOpenEye1 = true;
                    edit_old_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    iv_password1.setSelected(false);
                    isOpenEye1 = false;
                    edit_old_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            case R.id.iv_password2:
                if (!isOpenEye2) {
                    iv_password2.setSelected(true);
                    isOpenEye2 = true;
                    edit_new_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    iv_password2.setSelected(false);
                    isOpenEye2 = false;
                    edit_new_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            case R.id.iv_password3:
                if (!isOpenEye3) {
                    iv_password3.setSelected(true);
                    isOpenEye3 = true;
                    edit_new_pwd_again.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    iv_password3.setSelected(false);
                    isOpenEye3 = false;
                    edit_new_pwd_again.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
        }
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_change_password;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        setTitleText(getResources().getString(R.string.changepassword));
        // The submit button gets a plain listener here rather than going through the @OnClick
        // binding.
        tv_change_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order and stop at the first failure: empty old password, empty
                // new password, then a new password that differs from the confirmation. An empty
                // confirmation with a non-empty new password fails the third check.
                if(TextUtils.isEmpty(edit_old_pwd.getText().toString())){
                    ToastUtils.makeText(ChangePasswordActivity.this,getResources().getString(R.string.jiumima_hint));
                }else if(TextUtils.isEmpty(edit_new_pwd.getText().toString())){
                    ToastUtils.makeText(ChangePasswordActivity.this,getResources().getString(R.string.newpass_noempty));
                }else if(!edit_new_pwd.getText().toString().equals(edit_new_pwd_again.getText().toString())){
                    ToastUtils.makeText(ChangePasswordActivity.this,getResources().getString(R.string.no_pass));
                }else{
                    resetPwd();
                }
            }
        });
    }
    private void resetPwd() {
        Map<String, Object> params = getBaseParams();
        // Only the old and new values are sent. The confirmation field is used solely for the
        // local match check.
        params.put("old_pwd",edit_old_pwd.getText().toString());
        params.put("new_pwd",edit_new_pwd.getText().toString());
        BaseRequest.getInstance().getApiService().reset_pwd(params)
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseObserver(this, true) {
                    @Override
                    public void onSuccess(BaseReponse tBaseReponse) {
                        ToastUtils.makeText(ChangePasswordActivity.this, tBaseReponse.getMsg());
                        // finish() runs only on success, so every other outcome keeps the entered
                        // text on screen.
                        finish();
                    }
                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                    }

                    @Override
                    public void onCodeError(BaseReponse tBaseReponse) {
                        // A non-success code from the server shows its message and leaves the
                        // screen open, so the fields can be corrected and submitted again.
                        showTips(tBaseReponse.getMsg());
                    }
                });
    }
    @Override
    protected void initData() {

    }

    @Override
    protected int getTitleBarType() {
        return TITLEBAR_DEFAULT;
    }
}
