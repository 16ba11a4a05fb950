/*
 * Drives the sign-up screen, which serves three flows chosen by the intent's "type" extra: plain
 * registration with an SMS code, the "yjdl" flow with a fixed phone and no code field, and the
 * "wechat" flow that also sends an openId. initView adds text watchers so that changeBtnColor
 * re-checks the required fields after every edit. It then starts two background requests: one
 * loads the area-code list, which feeds the picker dialog and the code_id sent with SMS requests,
 * and the other loads the config that decides whether an invite code is required. Tapping register
 * checks the agreement box and the invite-code rule, then posts the form; on success pageIntent
 * stores tokens and routes to either profile completion or the main screen. A 60-second CountDown
 * held in mCountdown throttles SMS requests and is cancelled when the screen is destroyed.
 */
package com.belbedor.stringchat.login;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.model.AppData;
import com.belbedor.stringchat.MainActivity;
import com.belbedor.stringchat.R;
import com.belbedor.stringchat.base.BaseActivity;
import com.belbedor.stringchat.bean.CommonConfigBean;
import com.belbedor.stringchat.bean.LoginResp;
import com.belbedor.stringchat.bean.MobileCodeBean;
import com.belbedor.stringchat.bean.UserInfoBean;
import com.belbedor.stringchat.bean.UserManager;
import com.belbedor.stringchat.info.WriteInformationActivity;
import com.belbedor.stringchat.network.BaseObserver;
import com.belbedor.stringchat.network.BaseReponse;
import com.belbedor.stringchat.network.BaseRequest;
import com.belbedor.stringchat.network.RxHelper;
import com.belbedor.stringchat.util.EventBusUtil;
import com.belbedor.stringchat.util.LogUtils;
import com.belbedor.stringchat.util.LoginEvent;
import com.belbedor.stringchat.util.SpanUtils;
import com.belbedor.stringchat.view.SelectAreaCodeDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RegisterActivity extends BaseActivity{

    @BindView(R.id.checkbox_perfect_xy)
    CheckBox checkbox_perfect_xy;
    @BindView(R.id.tv_rules_content)
    TextView tv_rules_content;
    @BindView(R.id.edit_phone)
    EditText edit_phone;
    @BindView(R.id.edit_code)
    EditText edit_code;
    @BindView(R.id.tv_get_code)
    TextView tv_get_code;
    @BindView(R.id.edit_pwd)
    EditText edit_pwd;
    @BindView(R.id.tv_login)
    TextView tv_login;
    @BindView(R.id.tv_register)
    TextView tv_register;//注册按钮
    @BindView(R.id.edit_yqm)
    EditText edit_yqm;//邀请码

    /**
     * The running SMS timer, or null when none is running; getCode creates one only while this is
     * null, and stopCountDown sets it back to null.
     */
    private CountDown mCountdown;
    private boolean pswdVisible;
    /**
     * Filled from OpenInstall data and copied into edit_yqm; doRegister reads the invite code back
     * from that field, not from here, so a user edit wins.
     */
    private String pid = ""; //渠道号：邀请码
    /**
     * Set once in initView from the intent and sent unchanged as "type" by doRegister.
     */
    private String type = "0";//0注册，1一键登录，2微信登录
    /**
     * Server id of the chosen area code, sent as code_id by getCode; it stays empty until
     * getMobileCode succeeds or the picker dialog returns a choice.
     */
    private String mCodeId = "";
    @BindView(R.id.tv_quhao)
    TextView quhao;

    //区号
    private List<MobileCodeBean.ListBean> list = new ArrayList<>();
    /**
     * Only the wechat flow sets this; every other flow sends an empty wx_openid.
     */
    String openId = "";
    /**
     * Filled by getCommonConfig. The value "1" makes an invite code mandatory on register; any
     * other value, including the initial empty string before the config arrives, lets an empty
     * invite code through.
     */
    public String need_invite_code = "";

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_register;
    }

    @Override
    protected int getTitleBarType() {
        return TITLEBAR_NULL;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    /**
     * The watchers are added before the yjdl branch calls setText on edit_phone, so that prefill
     * immediately re-runs changeBtnColor and the button reflects the prefilled phone.
     */
    @Override
    protected void initView() {
        showRulesTips();
        // The callback arrives asynchronously, so a pid from install data can overwrite an invite
        // code the user has already typed.
        OpenInstall.getInstall(new AppInstallAdapter() {
            @Override
            public void onInstall(AppData appData) {
                //获取渠道信息数据
                appData.getChannel();
                //获取自定义数据
                String bindData = appData.getData();
                // Only non-empty install data is parsed, and only a non-empty "pid" in it replaces
                // the pid and the invite-code field.
                if (!TextUtils.isEmpty(bindData) && !TextUtils.isEmpty(JSONObject.parseObject(bindData).getString("pid"))) {
                    JSONObject dataJson = JSONObject.parseObject(bindData);
                    pid = dataJson.getString("pid");
                    edit_yqm.setText(pid);
                }
                LogUtils.d("getInstall : installData =   " + appData.toString());
                LogUtils.d("getInstall : pid =   " + pid);

            }
        });
        // The button starts unclickable; the watchers below make it clickable once the fields
        // required by the current flow are filled.
        tv_register.setClickable(false);
        edit_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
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
            public void afterTextChanged(Editable editable) {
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
            public void afterTextChanged(Editable editable) {
                changeBtnColor();
            }
        });

        // Example: type "yjdl" hides both code views, locks the phone field to the "phone" extra
        // and sets type "1"; type "wechat" keeps the openId extra and sets type "2"; an absent
        // extra keeps type "0".
        if (!TextUtils.isEmpty(getIntent().getStringExtra("type"))) {
            if (getIntent().getStringExtra("type").equals("yjdl")) {
                type = "1";
                edit_code.setVisibility(View.GONE);
                tv_get_code.setVisibility(View.GONE);
                edit_phone.setFocusable(false);
                edit_phone.setFocusableInTouchMode(false);
                edit_phone.setText(getIntent().getStringExtra("phone"));
            } else if (getIntent().getStringExtra("type").equals("wechat")) {
                openId = getIntent().getStringExtra("openId");
                type = "2";
            }

        }
        // Both requests only fill fields when they succeed; their errors are ignored, leaving the
        // list empty and need_invite_code unchanged.
        getMobileCode();
        getCommonConfig();
        // Shows the password as masked characters.
        PasswordTransformationMethod method = PasswordTransformationMethod.getInstance();
        edit_pwd.setTransformationMethod(method);
    }

    /**
     * The required fields depend on the flow: one-tap needs phone and password, the other flows
     * also need the SMS code. Alpha 0.5 marks the button as incomplete, and it is then unclickable.
     */
    private void changeBtnColor() {
        String phone = edit_phone.getText().toString();
        String code = edit_code.getText().toString();
        String pwd = edit_pwd.getText().toString();
        // A non-empty type that is neither "yjdl" nor "wechat" matches no branch, so the button
        // keeps whatever state it had.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("type"))) {
            if (getIntent().getStringExtra("type").equals("yjdl")) {
                if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(pwd)) {
                    tv_register.setClickable(false);
                    tv_register.setAlpha(0.5f);
                } else {
                    tv_register.setClickable(true);
                    tv_register.setAlpha(1f);
                }
            } else if (getIntent().getStringExtra("type").equals("wechat")) {
                if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(pwd) || TextUtils.isEmpty(code)) {
                    tv_register.setClickable(false);
                    tv_register.setAlpha(0.5f);
                } else {
                    tv_register.setClickable(true);
                    tv_register.setAlpha(1f);
                }
            }
        } else {
            if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(pwd) || TextUtils.isEmpty(code)) {
                tv_register.setClickable(false);
                tv_register.setAlpha(0.5f);
            } else {
                tv_register.setClickable(true);
                tv_register.setAlpha(1f);
            }
        }

    }


    @Override
    protected void initData() {

    }

    @OnClick({R.id.tv_get_code, R.id.tv_register, R.id.tv_login, R.id.tv_quhao})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                getCode();
                break;
            case R.id.tv_register:
                // Example: box checked, invite field blank and need_invite_code "1" shows the
                // forgotten-code tip; the same with need_invite_code "" or "0" goes straight to
                // doRegister. An unchecked box always shows the agreement tip.
                if (checkbox_perfect_xy.isChecked()) {
                    if (TextUtils.isEmpty(edit_yqm.getText().toString().trim())) {
                        if (need_invite_code.equals("1")) {
                            showTips(getResources().getString(R.string.wangji_code));
                        } else {
                            doRegister();
                        }
                    } else {
                        doRegister();
                    }
                } else {
                    showTips(getResources().getString(R.string.xieyi_or_zhengce));
                }
                break;
            case R.id.tv_login:
                // Opens the login screen and finishes this one so back does not return here.
                openActivity(LoginActivity.class);
                finish();
                break;
            case R.id.tv_quhao:
                // Only getMobileCode fills this list, so an empty list means that request has
                // not succeeded.
                if (list == null || list.size() == 0) {
                    Toast.makeText(this, getString(R.string.rc_voip_call_network_error), Toast.LENGTH_SHORT).show();
                    return;
                }

                // The picker's callback updates both the shown code and mCodeId, so later SMS
                // requests carry the newly chosen area id.
                SelectAreaCodeDialog dialog = new SelectAreaCodeDialog(mActivity, list);
                dialog.setClickListenerInterface(new SelectAreaCodeDialog.ClickListenerInterface() {
                    @Override
                    public void selectCode(String code, String id) {
                        quhao.setText(code);
                        mCodeId = id;
                    }
                });
                dialog.show();
                break;
        }
    }

    /**
     * Only need_invite_code is read from the config; error and failure callbacks do nothing,
     * leaving the previous value.
     */
    private void getCommonConfig() {
        BaseRequest.getInstance().getApiService().get_global_config(getBaseParams())
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseObserver<CommonConfigBean>(this,false) {
                    @Override
                    public void onSuccess(BaseReponse<CommonConfigBean> baseReponse) {
                        need_invite_code = baseReponse.getResult().need_invite_code;
                    }

                    @Override
                    public void onCodeError(BaseReponse tBaseReponse) {

                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {

                    }
                });
    }

    /**
     * Uses a plain Observer, so none of BaseObserver's error handling runs. On a successful
     * response with a non-empty list, the first entry becomes the default: its code is shown and
     * its id becomes mCodeId.
     */
    private void getMobileCode() {
        Map<String, Object> map = getBaseParams();
        BaseRequest.getInstance().getApiService().getMobileCode(map).compose(RxHelper.observableIO2Main(mActivity)).subscribe(new Observer<BaseReponse<MobileCodeBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseReponse<MobileCodeBean> response) {
                if (response.isSuccess()) {
                    if (response.getResult().getList() != null && response.getResult().getList().size() > 0) {
                        list = response.getResult().getList();
                        if (list.size()>0){
                            mCodeId = list.get(0).getId()+"";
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

    /**
     * Sends the typed phone as-is under the "register" event, together with the current area id.
     */
    private void getCode() {
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", edit_phone.getText().toString());
        map.put("event", "register");
        map.put("code_id", mCodeId);

        BaseRequest.getInstance().getApiService().smsSend(map)
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseObserver(this, true) {
                    @Override
                    public void onSuccess(BaseReponse baseReponse) {
                        if (baseReponse.isSuccess()) {
                            // Locks the area-code picker after a successful send.
                            quhao.setEnabled(false);
                        }
                        // Starting the timer does not depend on the isSuccess() check above; it
                        // starts only when no timer is running, so repeated taps never stack two
                        // timers.
                        if (mCountdown == null) {
                            // 60000 ms in total with a tick every 1000 ms, giving about sixty
                            // one-second label updates.
                            mCountdown = new CountDown(60 * 1000, 1000);
                            mCountdown.start();
                        }
                    }

                    @Override
                    public void onCodeError(BaseReponse tBaseReponse) {
                        // Server-side rejections and transport failures both show their message
                        // and start no timer.
                        showTips(tBaseReponse.getMsg());
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        showTips(errorMsg);
                    }
                });

    }

    /**
     * 注册
     */
    private void doRegister() {
        // In the yjdl flow the hidden code field is still sent with whatever it holds, and
        // wx_openid is empty outside the wechat flow.
        Map<String, Object> map = new HashMap<>();
        map.put("password", edit_pwd.getText().toString());
        map.put("mobile", edit_phone.getText().toString());
        map.put("code", edit_code.getText().toString());
        map.put("pid", edit_yqm.getText().toString().trim());
        map.put("wx_openid", openId);
        map.put("type", type);

        BaseRequest.getInstance().getApiService().register(map)
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseObserver<LoginResp>(this, true) {
                    @Override
                    public void onSuccess(final BaseReponse<LoginResp> baseReponse) {
                        showTips(baseReponse.getMsg());
                        // Subscribers to LoginEvent are told about the new session before this
                        // screen navigates away.
                        EventBusUtil.sendEvent(new LoginEvent());
                        pageIntent(baseReponse.getResult().userinfo);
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

    /**
     * need_edit == 0 stores only the tokens and gender (a missing user info stores nothing), then
     * opens WriteInformationActivity. Any other value stores the full user data, including user id
     * and bean, then opens MainActivity. Either way this screen finishes.
     */
    private void pageIntent(UserInfoBean userInfoBean) {
        if (userInfoBean == null || userInfoBean.need_edit == 0) {
            if (userInfoBean != null) {
                UserManager.getInstance().saveUserToken(userInfoBean.token);
                UserManager.getInstance().saveUserRyToken(userInfoBean.ry_token);
                UserManager.getInstance().saveGender(userInfoBean.gender);
            }
            openActivity(WriteInformationActivity.class);
        } else {
            setUserData(userInfoBean);
            openActivity(MainActivity.class);
        }
        finish();
    }

    /**
     * Stores the full session, including user id and bean; a null bean stores nothing.
     */
    private void setUserData(UserInfoBean userInfoBean) {
        if (userInfoBean != null) {
            UserManager.getInstance().saveUserToken(userInfoBean.token);
            UserManager.getInstance().saveUserRyToken(userInfoBean.ry_token);
            UserManager.getInstance().saveGender(userInfoBean.gender);
            UserManager.getInstance().saveUserCid(userInfoBean.user_id);
            UserManager.getInstance().setUserInfoBean(userInfoBean);
        }

    }

    /**
     * Drives the get-code label: it is unclickable and shows the remaining seconds while counting,
     * then becomes clickable again with the retry text.
     */
    private class CountDown extends CountDownTimer {


        private CountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Clearing mCountdown lets the next successful getCode start a fresh timer.
            stopCountDown();
            tv_get_code.setClickable(true);
            tv_get_code.setText(getResources().getString(R.string.retrieve));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tv_get_code.setClickable(false);
            // Integer division drops the fraction; for example 59500 ms shows 59 with the seconds
            // suffix, and a last tick under 1000 ms gives 0 and leaves the label unchanged.
            long seconds = millisUntilFinished / 1000;
            if (seconds > 0) {
                tv_get_code.setText(seconds + "秒");
            }
        }
    }

    /**
     * Does nothing when no timer exists; otherwise it cancels the timer and clears the field.
     */
    private void stopCountDown() {
        if (mCountdown != null) {
            mCountdown.cancel();
            mCountdown = null;
        }
    }

    /**
     * 展示注册协议和隐私政策
     */
    private void showRulesTips() {
        // Builds the agreement line: the two highlighted segments open WebViewActivity with 1 and
        // 2 respectively, and the other segments are only colored grey.
        SpannableStringBuilder spannableString = new SpanUtils()
                .append(getResources().getString(R.string.user_msg_service)).setForegroundColor(ContextCompat.getColor(this, R.color.color_ffeed3)).setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        WebViewActivity.actionStar(RegisterActivity.this, 1);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // Removes the underline that ClickableSpan draws by default.
                        ds.setUnderlineText(false);
                    }
                })
                .append(getResources().getString(R.string.yu)).setForegroundColor(ContextCompat.getColor(this, R.color.color_666666))
                .append(getResources().getString(R.string.user_msg_private)).setForegroundColor(ContextCompat.getColor(this, R.color.color_ffeed3)).setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        WebViewActivity.actionStar(RegisterActivity.this, 2);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setUnderlineText(false);
                    }
                })
                .append(getResources().getString(R.string.yiyuedu)).setForegroundColor(ContextCompat.getColor(this, R.color.color_666666))
                .create();
        // LinkMovementMethod is what lets the ClickableSpans receive taps; the transparent
        // highlight hides the colored flash on the tapped link.
        tv_rules_content.setMovementMethod(LinkMovementMethod.getInstance());
        tv_rules_content.setHighlightColor(Color.TRANSPARENT);
        tv_rules_content.setText(spannableString);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops later ticks from touching this screen's views after it is
        // destroyed.
        stopCountDown();
    }
}
