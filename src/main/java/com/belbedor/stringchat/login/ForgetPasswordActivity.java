/*
 * Runs the forgot-password screen: the user picks an area code, asks for an SMS code for a phone
 * number, types a new password twice and submits a reset. initView adds text watchers that keep
 * the reset button enabled only while all four fields hold text. It also fetches the area-code
 * list, whose first entry becomes the default mCodeId. onClick sorts every tap by view id. A
 * successful SMS request starts a 60-second CountDown that locks the resend label, onDestroy
 * cancels it, and a successful reset closes the activity.
 */
package com.belbedor.stringchat.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.belbedor.stringchat.R;
import com.belbedor.stringchat.base.BaseActivity;
import com.belbedor.stringchat.bean.MobileCodeBean;
import com.belbedor.stringchat.network.BaseObserver;
import com.belbedor.stringchat.network.BaseReponse;
import com.belbedor.stringchat.network.BaseRequest;
import com.belbedor.stringchat.network.RxHelper;
import com.belbedor.stringchat.util.ToastUtils;
import com.belbedor.stringchat.view.SelectAreaCodeDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ForgetPasswordActivity extends BaseActivity {

    @BindView(R.id._barBack)
    ImageView     _barBack;
    @BindView(R.id.edit_phone)
    EditText      edit_phone;
    @BindView(R.id.edit_code)
    EditText      edit_code;
    @BindView(R.id.tv_get_code)
    TextView      tv_get_code;
    @BindView(R.id.edit_pwd)
    EditText      edit_pwd;
    @BindView(R.id.edit_pwd_again)
    EditText      edit_pwd_again;
    @BindView(R.id.tv_reset_pwd)
    TextView      tv_reset_pwd;
    @BindView(R.id.tv_quhao)
    TextView      quhao;
    @BindView(R.id.iv_password1)
    ImageView     iv_password1;
    @BindView(R.id.iv_password2)
    ImageView     iv_password2;
    /**
     * Area codes from getMobileCode. The list starts empty and is replaced only by a non-empty
     * server list, so the area-code dialog will not open until that call has succeeded.
     */
    private List<MobileCodeBean.ListBean> list = new ArrayList<>();
    private String mCodeId = "";//用户code的id
    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_forget_password;
    }
    /**
     * At most one timer exists at a time. getCode creates it only while this is null, and
     * stopCountDown sets it back to null when the timer finishes or the screen is destroyed.
     */
    private CountDown mCountdown;
    private boolean pswdVisible;
    /**
     * Each flag records whether its password field shows plain text. Each tap on the matching eye
     * icon flips the flag, the icon's selected state and the field's transformation method
     * together.
     */
    private boolean isOpenEye1 = false;
    private boolean isOpenEye2 = false;

    /**
     * Drives the resend countdown shown on tv_get_code. onTick runs once per interval and onFinish
     * runs once when the time is used up.
     */
    private class CountDown extends CountDownTimer {
        private CountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Clearing mCountdown here is what lets the next successful getCode start a fresh
            // timer.
            stopCountDown();
            tv_get_code.setClickable(true);
            tv_get_code.setText(getResources().getString(R.string.retrieve));
        }

        @Override
        public void onTick(long millisUntilFinished) {

            tv_get_code.setClickable(false);
            // Integer division truncates, so 59,400 ms left shows "59秒". Anything under one second
            // gives 0, and the label then keeps its previous text until onFinish puts back the
            // retrieve string.
            final long seconds = millisUntilFinished / 1000;
            if (seconds > 0) {
                tv_get_code.setText(seconds + "秒");
            }
        }
    }


    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected int getTitleBarType() {
        return TITLEBAR_NULL;
    }

    @Override
    protected void initView() {
        // The button starts disabled because every field is empty; changeBtnColor enables it again
        // once all fields have text.
        tv_reset_pwd.setClickable(false);
        // All four watchers run the same check after each edit, so the button state always
        // reflects the current contents of every field.
        edit_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                changeBtnColor();
            }
        });
        edit_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                changeBtnColor();
            }
        });
        edit_pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                changeBtnColor();
            }
        });

        edit_pwd_again.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                changeBtnColor();
            }
        });
        // Requested once when the view is set up. A successful response fills list and sets the
        // default area code.
        getMobileCode();
    }

    @Override
    protected void initData() {

    }

    /**
     * Enables the reset button at full opacity only when phone, code, password and repeated
     * password are all non-empty. Any empty field greys it to half opacity and makes it
     * unclickable. Spaces count as text, because TextUtils.isEmpty checks only the length.
     */
    private void changeBtnColor() {
        String phone = edit_phone.getText().toString();
        String code = edit_code.getText().toString();
        String pwd = edit_pwd.getText().toString();
        String pwdAgain = edit_pwd_again.getText().toString();
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(pwd) && !TextUtils.isEmpty(code) && !TextUtils.isEmpty(pwdAgain)) {
            tv_reset_pwd.setClickable(true);
            tv_reset_pwd.setAlpha(1);

        } else {
            tv_reset_pwd.setClickable(false);
            tv_reset_pwd.setAlpha(0.5f);

        }
    }

    /**
     * Does nothing when no timer exists, so both onFinish and onDestroy can call it.
     */
    private void stopCountDown() {
        if (mCountdown != null) {
            mCountdown.cancel();
            mCountdown = null;
        }
    }

    @OnClick({R.id.tv_get_code, R.id.tv_reset_pwd, R.id._barBack, R.id.tv_quhao,R.id.iv_password1,R.id.iv_password2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id._barBack:
                finish();
                break;

            case R.id.iv_password1:
                // The selected flag drives the eye icon's look. HideReturnsTransformationMethod
                // shows the password as typed, and PasswordTransformationMethod masks it again.
                if(!isOpenEye1){
                    iv_password1.setSelected(true);
                    isOpenEye1 = true;
                    edit_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }else {
                    iv_password1.setSelected(false);
                    isOpenEye1 = false;
                    edit_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;

            case R.id.iv_password2:
                if(!isOpenEye2){
                    iv_password2.setSelected(true);
                    isOpenEye2 = true;
                    edit_pwd_again.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }else {
                    iv_password2.setSelected(false);
                    isOpenEye2 = false;
                    edit_pwd_again.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;

            case R.id.tv_get_code:
                getCode();
                break;

            case R.id.tv_quhao:
                // The list stays empty until getMobileCode returns a non-empty list.
                if (list == null || list.size() == 0) {
                    Toast.makeText(this, getString(R.string.rc_voip_call_network_error), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The dialog reports the chosen entry through selectCode. That updates the visible
                // code and mCodeId, which the next SMS request sends as code_id.
                SelectAreaCodeDialog dialog = new SelectAreaCodeDialog(mActivity, list);
                dialog.setClickListenerInterface(new SelectAreaCodeDialog.ClickListenerInterface() {
                    @Override
                    public void selectCode(String code,String codeId) {
                        quhao.setText(code);
                        mCodeId = codeId;
                    }
                });
                dialog.show();
                break;

            case R.id.tv_reset_pwd:
                // Both password entries must match exactly. On a mismatch a tip is shown and no
                // request is sent.
                if(!edit_pwd.getText().toString().equals(edit_pwd_again.getText().toString())){
                    ToastUtils.makeText(this, getResources().getString(R.string.no_pass));
                    return;
                }
                forGetPassWord();
                break;
        }
    }

    //国区id
    private void getMobileCode() {
        // Sends only the common base parameters. onError, an unsuccessful response or an empty
        // list all leave list and mCodeId unchanged.
        Map<String, Object> baseParams = getBaseParams();
        BaseRequest.getInstance().getApiService().getMobileCode(baseParams)
                .compose(RxHelper.observableIO2Main(mActivity))
                .subscribe(new Observer<BaseReponse<MobileCodeBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseReponse<MobileCodeBean> mobileCodeBeanBaseReponse) {
                        if (mobileCodeBeanBaseReponse.isSuccess()) {
                            if (mobileCodeBeanBaseReponse.getResult().getList() != null && mobileCodeBeanBaseReponse.getResult().getList().size() > 0) {
                                list = mobileCodeBeanBaseReponse.getResult().getList();
                                if(list.size() > 0){
                                    // The first entry becomes the default, so an SMS can be
                                    // requested without opening the dialog.
                                    mCodeId = list.get(0).getId() + "";
                                    quhao.setText(list.get(0).getCode());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    private void getCode() {
        // Sends the phone number, the fixed resetpwd event and the currently selected area-code
        // id.
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", edit_phone.getText().toString());
        map.put("event", "resetpwd");//修改忘记密码
        map.put("code_id" , mCodeId);
        BaseRequest.getInstance().getApiService().smsSend(map)
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseObserver(this, false) {
                    @Override
                    public void onSuccess(BaseReponse baseReponse) {
                        // This guard stops a repeated success from starting a second timer while
                        // one is running. With 60 * 1000 ms in total and 1000 ms ticks, the label
                        // updates once per second for a minute.
                        if (mCountdown == null) {
                            mCountdown = new CountDown(60 * 1000, 1000);
                            mCountdown.start();
                        }
                    }

                    @Override
                    public void onCodeError(BaseReponse tBaseReponse) {
                        // Shows the server's message, or the generic code-error string when that
                        // message is empty.
                        if (!TextUtils.isEmpty(tBaseReponse.getMsg())) {
                            ForgetPasswordActivity.this.showTips(tBaseReponse.getMsg());
                        } else {
                            ForgetPasswordActivity.this.showTips(getResources().getString(R.string.getcode_err));
                        }
                    }
                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        ForgetPasswordActivity.this.showTips(errorMsg);
                    }
                });

    }


    private void forGetPassWord() {
        // Adds the phone number, the new password and the SMS code to the base parameters. onClick
        // has already checked that the two password fields match.
        Map<String, Object> baseParams = getBaseParams();
        baseParams.put("mobile", edit_phone.getText().toString());
        baseParams.put("newpassword", edit_pwd.getText().toString());
        baseParams.put("captcha", edit_code.getText().toString());

        BaseRequest.getInstance().getApiService().resetpwd(baseParams)
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseObserver(this, true) {
                    @Override
                    public void onSuccess(BaseReponse baseReponse) {
                        // A success closes the screen. Server errors and failures only show a tip
                        // and leave the input in place for another try.
                        ForgetPasswordActivity.this.finish();
                    }

                    @Override
                    public void onCodeError(BaseReponse tBaseReponse) {
                        ForgetPasswordActivity.this.showTips(tBaseReponse.getMsg());
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        ForgetPasswordActivity.this.showTips(errorMsg);
                    }
                });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any running timer so that its callbacks stop updating this activity's views
        // after destruction.
        stopCountDown();
    }
}
