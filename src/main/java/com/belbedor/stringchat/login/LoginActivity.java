/*
 * Runs the login screen, where the user logs in with a password or with an SMS code on one form,
 * switches the interface between Chinese and Korean, or starts WeChat authorization. initView
 * renders the agreement text, reads an install-time pid through OpenInstall, wires all three input
 * fields to changeBtnColor and fetches the area-code list. The pid goes with every login request
 * and the selected area-code id with the SMS request. Login successes reach pageIntent, which
 * stores user data through UserManager, opens the profile form or the main screen, and finishes
 * this activity; the one exception is the 10012 reply in otherLogin. A LoginEvent from the event
 * bus also closes the screen.
 */
package com.belbedor.stringchat.login;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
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
import com.belbedor.stringchat.base.MxApplication;
import com.belbedor.stringchat.bean.LoginResp;
import com.belbedor.stringchat.bean.MobileCodeBean;
import com.belbedor.stringchat.bean.UserInfoBean;
import com.belbedor.stringchat.bean.UserManager;
import com.belbedor.stringchat.info.WriteInformationActivity;
import com.belbedor.stringchat.language.LanguageUtils;
import com.belbedor.stringchat.network.BaseObserver;
import com.belbedor.stringchat.network.BaseReponse;
import com.belbedor.stringchat.network.BaseRequest;
import com.belbedor.stringchat.network.RxHelper;
import com.belbedor.stringchat.util.LogUtils;
import com.belbedor.stringchat.util.LoginEvent;
import com.belbedor.stringchat.util.MKUtil;
import com.belbedor.stringchat.util.SpanUtils;
import com.belbedor.stringchat.view.SelectAreaCodeDialog;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.edit_phone)
    EditText edit_phone;
    @BindView(R.id.edit_code)
    EditText edit_code;
    @BindView(R.id.tv_get_code)
    TextView tv_get_code;
    @BindView(R.id.tv_quhao)
    TextView tv_quhao;
    @BindView(R.id.tv_login)
    TextView tv_login;
    @BindView(R.id.tv_code_login)
    TextView tv_code_login;
    @BindView(R.id.ll_logincode)
    LinearLayout ll_logincode;
    @BindView(R.id.ll_one)
    LinearLayout ll_one;
    @BindView(R.id.tv_rules_content)
    TextView tv_rules_content;
    @BindView(R.id.checkbox_perfect_xy)
    CheckBox checkbox_perfect_xy;

    /**
     * Decides two things: which request the login click sends (doCodeLogin or doLogin) and which
     * second field changeBtnColor requires. It starts false, so password login is used until the
     * mode view is clicked.
     */
    private boolean codeLogin;//是否是验证码登录
    /**
     * Non-null only while a countdown runs. getCode starts a timer just when this is null, and
     * stopCountDown sets it back to null, so a second successful send during a countdown does not
     * restart the timer.
     */
    private CountDown mCountdown;
    /**
     * pid stays empty unless the install data holds a non-empty pid. mCodeId is set to the first
     * area code's id by getMobileCode and replaced when the user picks a code in the dialog.
     */
    private String pid = "", mCodeId = "";
    /**
     * Backs the area-code dialog. It stays empty until getMobileCode gets a non-empty list, and is
     * then replaced by the server's list.
     */
    private List<MobileCodeBean.ListBean> list = new ArrayList<>();
    @BindView(R.id.edit_pwd)
    EditText edit_pwd;
    @BindView(R.id.iv_password1)
    ImageView iv_password1;
    private boolean pswdVisible;
    /**
     * Shared by the icon and the field. It is flipped together with the icon's selected state, so
     * both always show the same choice.
     */
    private boolean isOpenEye1 = false;

    @Override
    protected int getTitleBarType() {
        return TITLEBAR_NULL;
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Returns true so the activity is registered on the event bus, which the @Subscribe
        // LoginEvent method needs in order to receive events.
        return true;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_login;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        showRulesTips();
        // The install data arrives through a callback. Until it does, pid stays empty, and any
        // login sent before then carries the empty pid.
        OpenInstall.getInstall(new AppInstallAdapter() {
            @Override
            public void onInstall(AppData appData) {
                //获取渠道数据
                String channelCode = appData.getChannel();
                //获取自定义数据
                String bindData = appData.getData();
                if (!TextUtils.isEmpty(bindData)) {
                    // Parses the bind data as JSON twice: once to test for a non-empty pid and
                    // once to read it. Text that is not a JSON object makes parseObject throw
                    // here.
                    if (!TextUtils.isEmpty(JSONObject.parseObject(bindData).getString("pid"))) {
                        JSONObject object = JSONObject.parseObject(bindData);
                        pid = object.getString("pid");
                    }
                }
                LogUtils.d("getInstall : installData =   " + appData.toString());
                LogUtils.d("getInstall : pid =   " + pid);
            }
        });


        // Starts unclickable because all fields begin empty. From then on, only changeBtnColor
        // changes this.
        tv_login.setClickable(false);
        // All three watchers call the same check after every edit. An edit to the field the
        // current mode ignores still re-runs it, which is harmless because the check reads the
        // mode first.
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
        })

        ;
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
        })

        ;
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
        // Area codes are fetched once for each creation of the screen. If the call fails, list
        // stays empty and tapping the area code shows the network-error toast.
        getMobileCode();



    }

    @OnClick({R.id.tv_register, R.id.tv_forgot_pwd, R.id.tv_quhao, R.id.tv_get_code, R.id.tv_login, R.id.tv_code_login, R.id.iv_password1,R.id.rv_qiehuan})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rv_qiehuan:
                // The target language comes from the saved appL value when there is one, and
                // otherwise from the system locale. A saved ch, or a zh system with nothing saved,
                // switches to ko; anything else switches to ch. For example, the first tap on a zh
                // device saves ko and restarts in Korean, and the next tap finds ko saved and
                // switches back to ch.
                Configuration configuration = Resources.getSystem().getConfiguration();
                String language = configuration.locale.getLanguage();
                Log.e("sxl",language);
                String appLanguage = MKUtil.getString("appL");
                if (!TextUtils.isEmpty(appLanguage)){
                  if (appLanguage.equals("ch")){
                      MKUtil.put("appL","ko");
                      LanguageUtils.switchLanguage(mActivity, "ko"); // 切换韩语
                      Intent intent = new Intent(mActivity, LoginActivity.class);
                      // NEW_TASK together with CLEAR_TASK clears the task before the new
                      // LoginActivity starts, so the screen is rebuilt with the newly chosen
                      // language resources.
                      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                      startActivity(intent);
                      finish();
                  }else{
                      MKUtil.put("appL", "ch");
                      LanguageUtils.switchLanguage(mActivity, "ch"); // 切换汉语
                      Intent intent = new Intent(mActivity, LoginActivity.class);
                      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                      startActivity(intent);
                  }
                }else{
                    if (language.equals("zh")){
                        MKUtil.put("appL","ko");
                        LanguageUtils.switchLanguage(mActivity, "ko"); // 切换韩语
                        Intent intent = new Intent(mActivity, LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    }else{
                        MKUtil.put("appL", "ch");
                        LanguageUtils.switchLanguage(mActivity, "ch"); // 切换汉语
                        Intent intent = new Intent(mActivity, LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                }

                break;
            case R.id.iv_password1:
                if (!isOpenEye1) {
                    iv_password1.setSelected(true);
                    isOpenEye1 = true;
                    //小眼睛被打开的时候，输入框显示成文本输入
                    edit_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    iv_password1.setSelected(false);
                    isOpenEye1 = false;
                    //否则输入框显示成密码框
                    edit_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            case R.id.iv_wechat:
                wechatLogin();
                break;
            case R.id.tv_register:
                openActivity(RegisterActivity.class);
                break;
            case R.id.tv_forgot_pwd:
                openActivity(ForgetPasswordActivity.class);
                break;
            //获取验证码
            case R.id.tv_get_code:
                getCode();
                break;
            //手机号快捷登录
            case R.id.tv_code_login:
                // The layout is chosen from codeLogin before it is flipped. Leaving code mode
                // shows ll_one with the user_login label; leaving password mode shows ll_logincode
                // with the code_login label.
                if (codeLogin) {
                    tv_code_login.setText(getResources().getString(R.string.user_login));
                    ll_logincode.setVisibility(View.GONE);
                    ll_one.setVisibility(View.VISIBLE);
                } else {
                    tv_code_login.setText(getResources().getString(R.string.code_login));
                    ll_logincode.setVisibility(View.VISIBLE);
                    ll_one.setVisibility(View.GONE);
                }
                codeLogin = !codeLogin;
                // Must run after the flip, because the required second field depends on the new
                // mode. For example, entering code mode with the phone filled but the code empty
                // dims the login view.
                changeBtnColor();
                break;
            //点击登录
            case R.id.tv_login:
                // The agreement checkbox has to be checked before any request is sent. Otherwise
                // only a tip is shown and nothing is sent.
                if (checkbox_perfect_xy.isChecked()) {
                    if (codeLogin) {
                        doCodeLogin();
                    } else {
                        doLogin();
                    }
                } else {
                    showTips(getResources().getString(R.string.xieyi_or_zhengce));
                }
                break;
            //区号
            case R.id.tv_quhao:
                // The dialog can open only after getMobileCode has filled the list.
                if (list != null && list.size() != 0) {
                    // A picked entry updates both the shown code and mCodeId, so the next SMS
                    // request uses the newly chosen area.
                    SelectAreaCodeDialog dialog = new SelectAreaCodeDialog(mActivity, list);
                    dialog.setClickListenerInterface(new SelectAreaCodeDialog.ClickListenerInterface() {
                        @Override
                        public void selectCode(String code, String id) {
                            tv_quhao.setText(code);
                            mCodeId = id;
                        }
                    });
                    dialog.show();
                } else {
                    Toast.makeText(this, getString(R.string.rc_voip_call_network_error), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }


    //获取短信区号
    private void getMobileCode() {
        //请求参数
        Map<String, Object> map = getBaseParams();
        // Uses a plain Observer rather than BaseObserver. Network errors and unsuccessful replies
        // are therefore ignored silently, and list and the default code keep their previous
        // values.
        BaseRequest.getInstance().
                getApiService().
                getMobileCode(map).compose(RxHelper.<BaseReponse<MobileCodeBean>>observableIO2Main(mActivity))
                .subscribe(new Observer<BaseReponse<MobileCodeBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseReponse<MobileCodeBean> response) {
                        if (response.isSuccess()) {
                            // A null or empty result list changes nothing. Otherwise the first
                            // entry becomes the default: its code is shown and its id is converted
                            // to a String for mCodeId.
                            if (response.getResult().getList() != null && response.getResult().getList().size() > 0) {
                                list = response.getResult().getList();
                                if (list.size() > 0) {
                                    mCodeId = list.get(0).getId() + "";
                                    tv_quhao.setText(list.get(0).getCode());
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

    @Override
    protected void receiveEvent(Object event) {
        super.receiveEvent(event);
        if (event != null) {
            if (event instanceof String) {
                String openId = (String) event;
                otherLogin(openId);
            }
        }
    }

    /**
     * Logs in with the open id, the fixed type wechat and the install pid. A reply code of 10012
     * opens RegisterActivity with type and openId extras and leaves this screen open. Any other
     * success goes to pageIntent.
     */
    private void otherLogin(String openId) {
        Map<String, Object> map = new HashMap<>();
        map.put("open_id", openId);
        map.put("type", "wechat");
        map.put("pid", pid);
        BaseRequest.getInstance().getApiService().other_login(map)
                .compose(RxHelper.<BaseReponse<LoginResp>>observableIO2Main(this))
                .subscribe(new BaseObserver<LoginResp>(this, true) {
                    @Override
                    public void onSuccess(BaseReponse<LoginResp> baseReponse) {
                        if (baseReponse.getCode() == 10012) {
                            Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
                            intent.putExtra("type", "wechat");
                            intent.putExtra("openId", openId);
                            startActivity(intent);
                        } else {
                            pageIntent(baseReponse.getResult().userinfo);
                        }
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
     * Requests an SMS code for the phone exactly as typed, with event mobilelogin and the current
     * area-code id. The number is not checked here, so an empty field is sent as is. Errors only
     * show a tip.
     */
    private void getCode() {
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", edit_phone.getText().toString());
        map.put("event", "mobilelogin");
        map.put("code_id", mCodeId);

        BaseRequest.getInstance().getApiService().smsSend(map)
                .compose(RxHelper.<BaseReponse>observableIO2Main(this))
                .subscribe(new BaseObserver(this, false) {
                    @Override
                    public void onSuccess(BaseReponse baseReponse) {
                        // A 60000 ms timer with 1000 ms ticks, created only when none is running,
                        // so a repeated successful send keeps the current count.
                        if (mCountdown == null) {
                            mCountdown = new CountDown(60000, 1000);
                            mCountdown.start();
                        }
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

    //快捷登录
    private void doCodeLogin() {

        // Sends the phone, the typed captcha and the pid in a fresh map. Success always passes the
        // returned user info to pageIntent; server or network errors only show a tip and keep the
        // form as it is.
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", edit_phone.getText().toString());
        map.put("captcha", edit_code.getText().toString());
        map.put("pid", pid);

        BaseRequest.getInstance().getApiService().codeLogin(map)
                .compose(RxHelper.<BaseReponse<LoginResp>>observableIO2Main(this))
                .subscribe(new BaseObserver<LoginResp>(this, true) {
                    @Override
                    public void onSuccess(BaseReponse<LoginResp> baseReponse) {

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


    //密码登录
    private void doLogin() {
        // Starts from getBaseParams, so any shared fields it supplies are sent along with the
        // account, the password as typed and the pid.
        Map<String, Object> map = getBaseParams();
        map.put("account", edit_phone.getText().toString());
        map.put("password", edit_pwd.getText().toString());
        map.put("pid", pid);

        BaseRequest.getInstance().getApiService().passwordLogin(map)
                .compose(RxHelper.<BaseReponse<LoginResp>>observableIO2Main(this))
                .subscribe(new BaseObserver<LoginResp>(this, true) {
                    @Override
                    public void onSuccess(BaseReponse<LoginResp> baseReponse) {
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
     * 登录成功后页面跳转
     */
    private void pageIntent(UserInfoBean userInfoBean) {
        // When need_edit is 0, only the tokens and gender are stored and the profile form opens;
        // a missing user info stores nothing and opens the form too. Otherwise the full user data,
        // including user id and bean, is stored and the main screen opens. Both paths close this
        // screen.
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
        // Runs after either openActivity call, so this screen closes on both paths.
        finish();
    }

    /**
     * 微信登录
     */
    private void wechatLogin() {
        // Shows a toast and returns when the WeChat client is not installed. Otherwise it sends an
        // auth request with scope snsapi_userinfo. Nothing comes back to this method; receiveEvent
        // is where a String open id turns into otherLogin.
        if (!MxApplication.iWXApi.isWXAppInstalled()) {
            Toast.makeText(this, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
            return;
        }
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        MxApplication.iWXApi.sendReq(req);

    }


    /**
     * Stores the full set used before opening the main screen: both tokens, gender, user_id as the
     * cid, and the bean itself. A null bean stores nothing.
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
     * Drives the get-code label. Each tick locks the view and shows the whole seconds left.
     * onFinish clears mCountdown first, so the next successful send can create a new timer, then
     * unlocks the view and shows the retrieve text.
     */
    private class CountDown extends CountDownTimer {
        /**
         * @param millisInFuture    总时长
         * @param countDownInterval 间隔
         */
        private CountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            stopCountDown();
            tv_get_code.setClickable(true);
            tv_get_code.setText(getResources().getString(R.string.retrieve));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tv_get_code.setClickable(false);
            // Integer division rounds down: 59400 ms left gives 59. If the result is 0, the last
            // label stays until onFinish replaces it.
            long time = millisUntilFinished / 1000;
            if (time > 0) {
                tv_get_code.setText(time + getResources().getString(R.string.miaoone));
            }
        }
    }

    /**
     * Dims the login view to half opacity and makes it unclickable while the phone or the field for
     * the current mode is empty. Which field counts depends on codeLogin, so this must be re-run
     * whenever the mode changes.
     */
    private void changeBtnColor() {
        String phone = edit_phone.getText().toString();
        String code = edit_code.getText().toString();
        String pwd = edit_pwd.getText().toString();

        // Only the field for the current mode counts. For example, in code mode with the phone and
        // code filled and the password empty, the login view is enabled at full opacity.
        if (codeLogin) {
            if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
                tv_login.setClickable(false);
                tv_login.setAlpha(0.5f);
            } else {
                tv_login.setClickable(true);
                tv_login.setAlpha(1.0f);
            }
        } else {
            if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(pwd)) {
                tv_login.setClickable(false);
                tv_login.setAlpha(0.5f);
            } else {
                tv_login.setClickable(true);
                tv_login.setAlpha(1.0f);
            }
        }
    }

    private void showRulesTips() {
        // Builds one text from four segments. The first and third segments are highlighted
        // clickable links that open WebViewActivity with 1 and 2. The second and fourth are gray.
        SpannableStringBuilder spannableStringBuilder = new SpanUtils().append(getResources().getString(R.string.user_msg_service))
                .setForegroundColor(ContextCompat.getColor(this, R.color.color_ffeed3))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        // Overriding without calling super drops the default link underline and
                        // link color, so the color set by setForegroundColor stays visible.
                        ds.setUnderlineText(false);
                    }

                    @Override
                    public void onClick(@NonNull View view) {
                        WebViewActivity.actionStar(LoginActivity.this, 1);

                    }
                })
                .append(getResources().getString(R.string.yu))
                .setForegroundColor(ContextCompat.getColor(this, R.color.color_666666))
                .append(getResources().getString(R.string.user_msg_private))
                .setForegroundColor(ContextCompat.getColor(this, R.color.color_ffeed3))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setUnderlineText(false);
                    }

                    @Override
                    public void onClick(@NonNull View view) {
                        WebViewActivity.actionStar(LoginActivity.this, 2);

                    }
                })
                .append(getResources().getString(R.string.yiyuedu))
                .setForegroundColor(ContextCompat.getColor(this, R.color.color_666666))
                .create();
        // LinkMovementMethod is what delivers taps to the click spans, and the transparent
        // highlight stops a colored box from appearing over a tapped link.
        tv_rules_content.setMovementMethod(LinkMovementMethod.getInstance());
        tv_rules_content.setHighlightColor(Color.TRANSPARENT);
        tv_rules_content.setText(spannableStringBuilder);
    }

    private void stopCountDown() {
        // Does nothing when no timer exists. Otherwise it cancels the timer and drops the
        // reference, so it can be called from both onFinish and onDestroy.
        if (mCountdown != null) {
            mCountdown.cancel();
            mCountdown = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a running countdown so its ticks stop updating views after the activity is
        // destroyed.
        stopCountDown();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//ui线程
    public void LoginEvent(LoginEvent event) {
        if (event == null) {
            return;
        }
        finish();
    }

    @Override
    protected void initData() {

    }
}
