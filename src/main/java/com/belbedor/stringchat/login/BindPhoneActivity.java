/*
 * Rebinds the account's mobile number in two phases, kept apart by isFlag. First the user requests
 * an SMS code for the cached mobile and submits it to check_old_mobile. On success isFlag flips,
 * the new-number section is shown and the code field is cleared. After that the same two buttons
 * send a code to the typed number and call changemobile, and getUserInfo then refreshes the cached
 * user and closes the screen. initData loads the area codes into list and mCodeId, which the
 * area-code dialog can change, and a 60-second CountDown blocks repeat code requests until it ends
 * or is cancelled.
 */
package com.belbedor.stringchat.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.belbedor.stringchat.R;
import com.belbedor.stringchat.base.BaseActivity;
import com.belbedor.stringchat.bean.MobileCodeBean;
import com.belbedor.stringchat.bean.UserInfoBean;
import com.belbedor.stringchat.bean.UserManager;
import com.belbedor.stringchat.network.BaseObserver;
import com.belbedor.stringchat.network.BaseReponse;
import com.belbedor.stringchat.network.BaseRequest;
import com.belbedor.stringchat.network.RxHelper;
import com.belbedor.stringchat.view.SelectAreaCodeDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BindPhoneActivity extends BaseActivity{

    /**
     * Made visible by check_old_mobile's success path, when phase two begins.
     */
    @BindView(R.id.pgone_linear) LinearLayout pgone_linear;
    @BindView(R.id.edit_phone) EditText edit_phone;
    @BindView(R.id.edit_code) EditText edit_code;
    @BindView(R.id.tv_get_code)
    TextView tv_get_code;
    @BindView(R.id.tv_login)
    TextView tv_login;
    @BindView(R.id.tv_quhao)
    TextView tv_quhao;
    /**
     * False while the old number is being verified, true once check_old_mobile succeeds; nothing
     * sets it back, so both click handlers stay on the new-number path for the rest of this
     * screen.
     */
    boolean isFlag=false;
    /**
     * Non-null while a countdown runs; getCode's success starts one only when this is null, so a
     * second success in the middle of a countdown does not restart the timer.
     */
    private CountDown mCountdown;
    /**
     * Area-code id sent as code_id; it stays empty until getMobileCode returns a non-empty list,
     * then defaults to the first entry's id, and a pick in the dialog replaces it.
     */
    private String mCodeId ="";
    /**
     * Replaced as a whole by getMobileCode and read by the area-code dialog.
     */
    private List<MobileCodeBean.ListBean> list=new ArrayList<>();
    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void initView() {
        setTitleText(getResources().getString(R.string.changebinding));
        tv_login.setBackground(getResources().getDrawable(R.drawable.bg_f9e9ce_f1ca98));
        tv_login.setOnClickListener(new View.OnClickListener() {//登录
            @Override
            public void onClick(View v) {
                if(!isFlag){
                    check_old_mobile();
                }else{
                    changemobile();
                }

            }
        });

        // The event name decides, inside getCode, which number receives the code: "check" uses the
        // cached mobile and "changemobile" uses the number typed in edit_phone.
        tv_get_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!isFlag){
                    getCode("check",mCodeId);
                }else{
                    getCode("changemobile",mCodeId);
                }
            }
        });
        tv_quhao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is filled only by a successful getMobileCode. If that call failed or
                // returned nothing, show a network error instead of an empty picker.
                if (list==null||list.size()==0){
                    Toast.makeText(BindPhoneActivity.this,getString(R.string.rc_voip_call_network_error),Toast.LENGTH_SHORT).show();
                    return;
                }
                SelectAreaCodeDialog dialog=new SelectAreaCodeDialog(mActivity,list);
                dialog.setClickListenerInterface(new SelectAreaCodeDialog.ClickListenerInterface() {
                    @Override
                    public void selectCode(String code, String codeId) {
                        // A pick updates both the shown prefix and the id sent with later code
                        // requests.
                        tv_quhao.setText(code);
                        mCodeId=codeId;
                    }
                });
                dialog.show();
            }
        });
    }

    @Override
    protected void initData() {
        getMobileCode();
    }

    @Override
    protected int getTitleBarType() {
        return TITLEBAR_DEFAULT;
    }
    private void getMobileCode(){
        Map<String, Object> params = getBaseParams();

        BaseRequest.getInstance().getApiService().getMobileCode(params)
                .compose(RxHelper.observableIO2Main(mActivity))
                .subscribe(new Observer<BaseReponse<MobileCodeBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                    @Override
                    public void onNext(BaseReponse<MobileCodeBean> mobileCodeBeanBaseReponse) {
                        if (mobileCodeBeanBaseReponse.isSuccess()){
                            // A missing or empty list leaves list and mCodeId as they were, so the
                            // picker keeps showing the network-error toast.
                            if (mobileCodeBeanBaseReponse.getResult().getList()==null||mobileCodeBeanBaseReponse.getResult().getList().size()<=0){
                                return;
                            }
                            list=mobileCodeBeanBaseReponse.getResult().getList();
                            if (list.size()>0){
                                // Concatenating with "" turns the numeric id into the string that
                                // getCode sends; for example an id of 5 becomes "5".
                                mCodeId=list.get(0).getId()+"";
                            }
                        }
                    }

                    // Errors are dropped here, so list keeps its previous contents.
                    @Override
                    public void onError(Throwable e) {

                    }
                    @Override
                    public void onComplete() {

                    }
                });
    }
    /**
     * Cancels and clears the timer so that a later successful send can start a fresh one.
     */
    private void stopCountDown() {
        if (mCountdown != null) {
            mCountdown.cancel();
            mCountdown = null;
        }
    }

    private class CountDown extends CountDownTimer {

        private CountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Clearing mCountdown here is what lets the next successful send start a new 60-second
            // run.
            stopCountDown();
            tv_get_code.setClickable(true);
            tv_get_code.setText(getResources().getString(R.string.retrieve));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tv_get_code.setClickable(false);
            // Integer division floors the remaining time: 59400 ms shows 59, while a final tick
            // under one second (400 ms gives 0) is skipped, so the label never reads 0 before
            // onFinish.
            long seconds = millisUntilFinished / 1000;
            if (seconds > 0) {
                tv_get_code.setText(seconds +getResources().getString(R.string.miaoone));
            }
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops ticks from updating tv_get_code after the screen is gone.
        stopCountDown();
    }
    private void getCode(String type,String code_id) {
        Map<String, Object> params = new HashMap<>();

        // Phase two sends the code to the number typed in edit_phone; phase one uses the mobile
        // already cached in UserManager.
        if(type.equals("changemobile")){
            params.put("mobile", edit_phone.getText().toString().trim());
        }else{
            params.put("mobile", UserManager.getInstance().getUserInfoBean().mobile);
        }

        params.put("event", type);

        // code_id goes only with the SMS request; the verify and change calls below send mobile
        // and captcha without it.
        params.put("code_id", code_id);

        BaseRequest.getInstance().getApiService().smsSend(params)
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseObserver(this,false) {
                    @Override
                    public void onSuccess(BaseReponse baseReponse) {
                        if (mCountdown == null) {
                            // 60000 ms in total with 1000 ms ticks gives a 60-second lockout on
                            // the code button.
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

    /***
     * 检测旧手机号
     */
    private void check_old_mobile() {
        Map<String, Object> params = getBaseParams();

        // The old number comes from the cached user, not from the input field.
        params.put("mobile", UserManager.getInstance().getUserInfoBean().mobile);

        params.put("captcha", edit_code.getText().toString().trim());

        BaseRequest.getInstance().getApiService().check_old_mobile(params)
                .compose(RxHelper.observableIO2Main(mActivity))
                .subscribe(new BaseObserver(mActivity,false) {
                    @Override
                    public void onSuccess(BaseReponse reponse) {
                        isFlag=true;
                        // The phase-one timer is cancelled and the button relabelled so a fresh
                        // code for the new number can be requested at once; otherwise further
                        // ticks would keep the button unclickable.
                        stopCountDown();
                        pgone_linear.setVisibility(View.VISIBLE);
                        edit_code.setText("");
                        tv_get_code.setClickable(true);
                        tv_get_code.setText(getResources().getString(R.string.getcode));
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        showTips(errorMsg);
                    }

                    @Override
                    public void onCodeError(BaseReponse tBaseReponse) {
                        showTips(tBaseReponse.getMsg());
                    }
                });
    }


    /***
     * 绑定新手机号
     */
    private void changemobile() {
        Map<String, Object> params = getBaseParams();

        params.put("mobile", edit_phone.getText().toString().trim());

        params.put("captcha", edit_code.getText().toString().trim());

        BaseRequest.getInstance().getApiService().changemobile(params)
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseObserver(this,false) {
                    @Override
                    public void onSuccess(BaseReponse baseReponse) {
                        // The success message of the change call is carried into the refresh and
                        // shown only after that refresh ends.
                        getUserInfo(baseReponse.getMsg());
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

    /***
     * 绑定手机号成功后更新用户信息
     * @param message
     */
    public void getUserInfo(String message) {
        //用户信息
        BaseRequest.getInstance().getApiService().getUserInfo(getBaseParams())
                .compose(RxHelper.observableIO2Main(mActivity))
                .subscribe(new BaseObserver<UserInfoBean>(mActivity, false) {
                    @Override
                    public void onSuccess(BaseReponse<UserInfoBean> userInfoBeanBaseReponse) {
                        showTips(message);
                        // The refreshed user replaces the cached one before the screen closes.
                        UserManager.getInstance().setUserInfoBean(userInfoBeanBaseReponse.getResult());
                        finish();
                    }

                    // If this refresh fails, the binding still stands: the cached user takes the
                    // new mobile and the screen closes with the same message.
                    @Override
                    public void onCodeError(BaseReponse tBaseReponse) {
                        onFailure(null, tBaseReponse.getMsg());
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        UserInfoBean user = UserManager.getInstance().getUserInfoBean();
                        user.mobile = edit_phone.getText().toString().trim();
                        UserManager.getInstance().setUserInfoBean(user);
                        showTips(message);
                        finish();
                    }
                });
    }
}
