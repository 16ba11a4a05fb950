/*
 * Runs one-tap phone-number login through the phone-auth SDK and falls back to LoginActivity when
 * it fails. onCreate must call sdkInit first, because that sets up the token listener and
 * mPhoneNumberAuthHelper that BaseUIConfig.init and oneKeyLogin use. oneKeyLogin then styles the
 * auth page and asks for a token. A successful token goes to otherLogin, whose server reply opens
 * registration, profile completion or MainActivity. Any other token failure, server error or
 * network error opens LoginActivity. OpenInstall data may fill pid, which the login request reads
 * at the moment it is sent.
 */
package com.belbedor.stringchat.login;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.model.AppData;
import com.belbedor.stringchat.MainActivity;
import com.belbedor.stringchat.R;
import com.belbedor.stringchat.bean.LoginResp;
import com.belbedor.stringchat.bean.UserInfoBean;
import com.belbedor.stringchat.bean.UserManager;
import com.belbedor.stringchat.info.WriteInformationActivity;
import com.belbedor.stringchat.network.BaseObserver;
import com.belbedor.stringchat.network.BaseReponse;
import com.belbedor.stringchat.network.BaseRequest;
import com.belbedor.stringchat.network.RxHelper;
import com.belbedor.stringchat.util.ExecutorManager;
import com.belbedor.stringchat.util.LogUtils;
import com.belbedor.stringchat.util.MKUtil;
import com.belbedor.stringchat.util.ToastUtils;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;

import java.util.HashMap;
import java.util.Map;

public class OneKeyLoginActivity extends Activity  {

    private static final String TAG = OneKeyLoginActivity.class.getSimpleName();
    /**
     * Fetched twice with the same listener: with the activity in sdkInit and with the application
     * context in oneKeyLogin. Both token callbacks clear its listener after handling.
     */
    private PhoneNumberAuthHelper mPhoneNumberAuthHelper;
    private TokenResultListener mTokenResultListener;
    private ProgressDialog mProgressDialog;
    private BaseUIConfig mUIConfig;
    /**
     * Stays empty unless install data has a non-empty "pid". otherLogin sends whatever value it
     * holds at that moment.
     */
    private String pid="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        sdkInit("YOUR_AUTH_SDK_SECRET");
        mUIConfig = BaseUIConfig.init(this, mPhoneNumberAuthHelper);
        oneKeyLogin();

        OpenInstall.getInstall(new AppInstallAdapter() {
            @Override
            public void onInstall(AppData appData) {
                //获取渠道数据
                appData.getChannel();
                //获取自定义数据
                String bindData = appData.getData();
                  // Parsed only when install data is present; only a non-empty "pid" in it replaces
                  // the empty default.
                  if( !TextUtils.isEmpty(bindData) && !TextUtils.isEmpty(JSONObject.parseObject(bindData).getString("pid"))){
                      // The data is parsed a second time here, so the earlier check and this
                      // assignment read the same JSON.
                      JSONObject jb = JSONObject.parseObject(bindData);
                      pid = jb.getString("pid");
                  }

                LogUtils.d("getInstall : installData =   "+appData.toString());
                LogUtils.d("OneKeyLoginActivity getInstall : pid =   "+pid);
            }
        });
    }


    public void sdkInit(String secretInfo) {
        mTokenResultListener = new TokenResultListener() {
            @Override
            public void onTokenSuccess(String s) {
                // Hidden for every success callback, including the ones that carry no usable
                // token.
                OneKeyLoginActivity.this.hideLoadingDialog();
                Log.e(TAG, "获取token成功");
                try {
                    TokenRet tokenRet = TokenRet.fromJson(s);
                    // Only "600000" moves on to the server login. Other codes are only logged, and
                    // parse errors are printed and swallowed.
                    if ("600001".equals(tokenRet.getCode())) {
                        Log.i("TAG", "唤起授权页成功：" + s);
                    }
                    if ("600000".equals(tokenRet.getCode())) {
                        Log.i("TAG", "获取token成功");

                        getResultWithToken(tokenRet.getToken());
                        // The listener is detached once the token is handed off, so later SDK
                        // callbacks no longer reach this activity.
                        mPhoneNumberAuthHelper.setAuthListener(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTokenFailed(String s) {
                Log.e(TAG, "获取token失败：" + s);
                OneKeyLoginActivity.this.hideLoadingDialog();
                OneKeyLoginActivity.this.mPhoneNumberAuthHelper.hideLoginLoading();

                try {
                    TokenRet tokenRet = TokenRet.fromJson(s);
                    // "700000" closes this screen with no fallback. Every other code shows a toast
                    // and opens LoginActivity.
                    if ("700000".equals(tokenRet.getCode())) {
                        finish();
                    } else {
                        // A saved "appL" wins over the system language. "ch" shows Chinese and any
                        // other saved value shows Korean. Example: no saved value and system
                        // language "en" gives the Korean text.
                        String language = Resources.getSystem().getConfiguration().locale.getLanguage();
                        Log.e("sxl",language);
                        String appL = MKUtil.getString("appL");
                        if( !TextUtils.isEmpty(appL)){
                            if( appL.equals("ch")){
                                Toast.makeText(OneKeyLoginActivity.this.getApplicationContext(), "一键登录失败切换到其他登录方式", Toast.LENGTH_SHORT).show();
                            }else{
                                Toast.makeText(OneKeyLoginActivity.this.getApplicationContext(), "원클릭 로그인 실패 시 다른 로그인 방법으로 전환", Toast.LENGTH_SHORT).show();
                            }
                        }else{
                            if( language.equals("zh")){
                                Toast.makeText(OneKeyLoginActivity.this.getApplicationContext(), "一键登录失败切换到其他登录方式", Toast.LENGTH_SHORT).show();
                            }else{
                                Toast.makeText(OneKeyLoginActivity.this.getApplicationContext(), "원클릭 로그인 실패 시 다른 로그인 방법으로 전환", Toast.LENGTH_SHORT).show();
                            }
                        }

                        Intent intent = new Intent(OneKeyLoginActivity.this, LoginActivity.class);
                        // The result comes back in onActivityResult under request 1002.
                        startActivityForResult(intent, 1002);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs after both branches, even when parsing threw, so the auth page always
                // closes and the listener is always cleared.
                mPhoneNumberAuthHelper.quitLoginPage();
                OneKeyLoginActivity.this.mPhoneNumberAuthHelper.setAuthListener(null);
            }
        };
        mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(this, mTokenResultListener);
        mPhoneNumberAuthHelper.getReporter().setLoggerEnable(true);
        mPhoneNumberAuthHelper.setAuthSDKInfo(secretInfo);
    }

    private void oneKeyLogin() {
        mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(getApplicationContext(), mTokenResultListener);
        //检测环境
        mPhoneNumberAuthHelper.checkEnvAvailable();
        // The page is styled before getLoginToken, so the auth page opens with this configuration.
        mUIConfig.configAuthPage();
        mPhoneNumberAuthHelper.userControlAuthPageCancel();// 由用户随时控制关闭授权页
        mPhoneNumberAuthHelper.setAuthPageUseDayLight(true);
        mPhoneNumberAuthHelper.keepAuthPageLandscapeFullSreen(true);
        getLoginToken(5000);
    }
    /**
     * timeOut is passed to the SDK unchanged. The dialog opened here is closed by either token
     * callback.
     */
    public void getLoginToken(int timeOut) {
        mPhoneNumberAuthHelper.getLoginToken(this, timeOut);
        showLoadingDialog(getResources().getString(R.string.huanqi));
    }

    public void getResultWithToken(final String token) {
        // Hops onto the executor and straight back to the UI thread, so otherLogin and
        // quitLoginPage run on the main thread after the current SDK callback has returned.
        ExecutorManager.run(new Runnable() {
            @Override
            public void run() {
                OneKeyLoginActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        otherLogin(token);
                        OneKeyLoginActivity.this.mPhoneNumberAuthHelper.quitLoginPage();
                    }
                });
            }
        });
    }

    private void otherLogin(String token){
        Map<String, Object> param = new HashMap<>();
        // The token goes as "open_id", with "type" "yjdl" and the current pid.
        param.put("open_id",token);
        param.put("type","yjdl");
        param.put("pid",pid);
        BaseRequest.getInstance().getApiService().other_login(param)
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseObserver<LoginResp>(this,true) {
                    @Override
                    public void onSuccess(BaseReponse<LoginResp> baseReponse) {
                        // Code 10012 sends the user to RegisterActivity with the mobile number
                        // from the reply. Any other success code goes through pageIntent using
                        // userinfo.
                        if(baseReponse.getCode()==10012){
                            Intent intent = new Intent(OneKeyLoginActivity.this,RegisterActivity.class);
                            intent.putExtra("type","yjdl");
                            intent.putExtra("phone",baseReponse.getResult().mobile);
                            startActivity(intent);
                            finish();
                        }else{
                            UserInfoBean userInfo = baseReponse.getResult().userinfo;
                            pageIntent(userInfo);
                        }
                    }

                    @Override
                    public void onCodeError(BaseReponse baseReponse) {
                        // The server message is shown if there is one, else the generic hint.
                        // Either way LoginActivity opens without a request code and this screen
                        // closes.
                        if (!TextUtils.isEmpty(baseReponse.getMsg()))
                            ToastUtils.makeText(OneKeyLoginActivity.this,baseReponse.getMsg());
                        else ToastUtils.makeText(OneKeyLoginActivity.this,getResources().getString(R.string.yijian_login_hint));
                        Intent intent = new Intent(OneKeyLoginActivity.this,LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        // Network or parse failures always show the generic hint and take the same
                        // path to LoginActivity.
                        ToastUtils.makeText(OneKeyLoginActivity.this,getResources().getString(R.string.yijian_login_hint));
                        Intent intent = new Intent(OneKeyLoginActivity.this,LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }
                });
    }

    private void pageIntent(UserInfoBean result) {
        Intent intent;
        // need_edit 0 (or a missing user info, which saves nothing) leads to profile completion
        // with only token, ry_token and gender saved. User id and the full bean are stored only for
        // the MainActivity path.
        if(result==null||result.need_edit==0){//新用户或引导资料未填写 --去填写资料
            if (result != null) {
                UserManager.getInstance().saveUserToken(result.token);
                UserManager.getInstance().saveUserRyToken(result.ry_token);
                UserManager.getInstance().saveGender(result.gender);
            }
            intent = new Intent(this, WriteInformationActivity.class);
        }else{
            setUserData(result);
            intent = new Intent(this, MainActivity.class);
        }
        // This screen closes after the next one starts, so Back does not return to one-tap login.
        startActivity(intent);
        finish();
    }

    /**
     * Saves the user id and the full bean as well as the tokens and gender, so MainActivity gets
     * everything profile completion skips.
     */
    private void setUserData(UserInfoBean result) {
        if (result != null) {
            UserManager.getInstance().saveUserToken(result.token);
            UserManager.getInstance().saveGender(result.gender);
            UserManager.getInstance().saveUserRyToken(result.ry_token);
            UserManager.getInstance().saveUserCid(result.user_id);
            UserManager.getInstance().setUserInfoBean(result);
        }
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1002 is handled. Result 1 shows a toast with the "result" extra and keeps
        // this screen. Any other result, such as a cancel, closes it.
        if (requestCode == 1002) {
            if (resultCode == 1) {
                ToastUtils.makeText(this,getResources().getString(R.string.login_sucess)+ data.getStringExtra("result"));
            } else {
                finish();
            }
        }
    }


    /**
     * The dialog is created on first use and reused after that; only its message changes between
     * calls. It can be cancelled, so the user may close it before a token arrives.
     */
    public void showLoadingDialog(String message) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        mProgressDialog.setMessage(message);

        mProgressDialog.setCancelable(true);
        mProgressDialog.show();
    }

    public void hideLoadingDialog() {
        // Does nothing if the dialog was never shown.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Relies on onCreate having set mUIConfig. onResume runs after onCreate, so the field is
        // set by then.
        mUIConfig.onResume();
    }

}
