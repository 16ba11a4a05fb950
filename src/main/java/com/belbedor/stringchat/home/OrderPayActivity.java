/*
 * Lets the user pay an order with one of four pay_type values and refreshes the user's info once
 * payment completes. actionStart passes order_sn and price as extras. initView reads them, sets
 * pay_type to wxapp by default and turns the four row TextViews into a single-choice group over
 * the checkboxes. The confirm button picks one of three request methods from the checkbox state;
 * each posts order_sn and pay_type and then hands the result to PayUtils, to a web page or to the
 * balance flow. Completion arrives either through the PayListenerUtils listener or as a PayEvent
 * on EventBus, which starts repeated user-info reloads that close the screen.
 */
package com.belbedor.stringchat.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import com.belbedor.stringchat.R;
import com.belbedor.stringchat.base.BaseActivity;
import com.belbedor.stringchat.bean.OrderPayBean;
import com.belbedor.stringchat.bean.OrderPayPalBean;
import com.belbedor.stringchat.bean.OrderWatchPayBean;
import com.belbedor.stringchat.bean.UserInfoBean;
import com.belbedor.stringchat.bean.UserManager;
import com.belbedor.stringchat.login.WebViewActivity;
import com.belbedor.stringchat.network.BaseObserver;
import com.belbedor.stringchat.network.BaseReponse;
import com.belbedor.stringchat.network.BaseRequest;
import com.belbedor.stringchat.network.RxHelper;
import com.belbedor.stringchat.pay.PayListenerUtils;
import com.belbedor.stringchat.pay.PayResultListener;
import com.belbedor.stringchat.util.LogUtils;
import com.belbedor.stringchat.util.PayEvent;
import com.belbedor.stringchat.util.PayUtils;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderPayActivity extends BaseActivity {


    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.checkbox_wechat)
    CheckBox checkbox_wechat;
    @BindView(R.id.checkbox_ali)
    CheckBox checkbox_ali;
    @BindView(R.id.checkbox_deduction)
    CheckBox checkbox_deduction;
    @BindView(R.id.checkbox_paypal)
    CheckBox checkbox_paypal;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;
    @BindView(R.id.tv_wechat)
    TextView tv_wechat;
    @BindView(R.id.tv_ali)
    TextView tv_ali;
    @BindView(R.id.tv_deduction)
    TextView tv_deduction;
    @BindView(R.id.tv_paypal)
    TextView tv_paypal;


    /**
     * Order id read from the launching intent; every pay request sends it as order_sn.
     */
    private String order_sn;
    /**
     * Selected method: one of wxapp, aliapp, yue or paypal. Only the wxapp default and the row
     * click listeners set it. Each request sends it, and the onSuccess switches read it to decide
     * what to do with the response.
     */
    private String pay_type;
    /**
     * Used only for display: the string from the intent is never parsed or sent to the server.
     */
    private String price;

    /**
     * The extras are keyed order_sn and price, the same keys initView reads back, so both sides
     * must change together.
     */
    public static void actionStart(Context context, String order_sn, String price) {
        Intent intent = new Intent(context, OrderPayActivity.class);
        intent.putExtra("order_sn", order_sn);
        intent.putExtra("price", price);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        setTitleText(getResources().getString(R.string.payorder));
        // With no intent both fields stay null, and the amount text becomes the currency sign
        // followed by the word null.
        if (getIntent() != null) {
            order_sn = getIntent().getStringExtra("order_sn");
            price = getIntent().getStringExtra("price");
        }
        tv_money.setText("￥" + price);

        /*
            默认微信
         */
        pay_type = "wxapp";
        // The checkbox and pay_type start in step on wxapp, so pressing confirm without tapping a
        // row takes the goWatchPay path.
        checkbox_wechat.setChecked(true);
        // Each row listener sets pay_type, checks only its own box and clears the other three, so
        // choosing through the rows leaves exactly one box checked.
        tv_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pay_type = "wxapp";
                checkbox_wechat.setChecked(true);
                checkbox_ali.setChecked(false);
                checkbox_deduction.setChecked(false);
                checkbox_paypal.setChecked(false);
            }
        });

        tv_ali.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pay_type = "aliapp";
                checkbox_wechat.setChecked(false);
                checkbox_deduction.setChecked(false);
                checkbox_ali.setChecked(true);
                checkbox_paypal.setChecked(false);
            }
        });
        /*
          余额支付
         */
        tv_deduction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pay_type = "yue";
                checkbox_wechat.setChecked(false);
                checkbox_ali.setChecked(false);
                checkbox_deduction.setChecked(true);
                checkbox_paypal.setChecked(false);
            }
        });
        tv_paypal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pay_type = "paypal";
                checkbox_wechat.setChecked(false);
                checkbox_ali.setChecked(false);
                checkbox_deduction.setChecked(false);
                checkbox_paypal.setChecked(true);
            }
        });
        /*
           确认支付
         */
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The branch is chosen from checkbox state, not from pay_type. aliapp and yue
                // share goPay, which tells them apart by pay_type in its success switch. wxapp
                // uses goWatchPay and paypal uses goPayPal, because each expects a different
                // response bean. With nothing checked, only a tip is shown.
                if (checkbox_ali.isChecked() || checkbox_deduction.isChecked()) {
                    goPay();
                } else if (checkbox_wechat.isChecked()) {
                    goWatchPay();

                } else if (checkbox_paypal.isChecked()) {
                    goPayPal();
                } else {
                    showTips(getResources().getString(R.string.select_paytype));
                }
            }
        });

        // Only success reacts, by calling getUserInfoResp; the error and cancel callbacks do
        // nothing.
        PayListenerUtils.getInstance(this).addListener(new PayResultListener() {
            @Override
            public void onPaySuccess() {
                getUserInfoResp();
            }

            @Override
            public void onPayError() {

            }

            @Override
            public void onPayCancel() {

            }
        });
    }

    /**
     * Posts the base params plus order_sn and pay_type to the pay endpoint. For wxapp it passes
     * partnerid, prepayid, noncestr, timestamp and sign from getPay() to PayUtils.toWXPay, in that
     * order.
     */
    private void goWatchPay() {
        Map<String, Object> params = getBaseParams();
        params.put("order_sn", order_sn);
        params.put("pay_type", pay_type);
        BaseRequest.getInstance().getApiService()
                .paywatch("https://api.example/money/pay", params)
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseObserver<OrderWatchPayBean>(this, true) {
                    @Override
                    public void onSuccess(BaseReponse<OrderWatchPayBean> baseReponse) {
                        OrderWatchPayBean orderWatchPayBean = baseReponse.getResult();
                        if (orderWatchPayBean != null) {
                            // Any pay_type other than wxapp falls through the switch, and a
                            // successful response then does nothing.
                            switch (pay_type) {
                                case "wxapp":
                                    PayUtils.getInstance(OrderPayActivity.this).toWXPay(orderWatchPayBean.getPay().getPartnerid(), orderWatchPayBean.getPay().getPrepayid()
                                            , orderWatchPayBean.getPay().getNoncestr(), orderWatchPayBean.getPay().getTimestamp(), orderWatchPayBean.getPay().getSign());
                                    break;
                            }
                        }

                    }

                    // Server errors show a tip only when their message is non-empty, while
                    // transport failures always show errorMsg; the other two request methods
                    // handle errors the same way.
                    @Override
                    public void onCodeError(BaseReponse tBaseReponse) {
                        if (!TextUtils.isEmpty(tBaseReponse.getMsg())) {
                            showTips(tBaseReponse.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        showTips(errorMsg);
                    }
                });
    }
    /**
     * Same request as goWatchPay, but parsed as OrderPayPalBean. For paypal it opens the returned
     * url in WebViewActivity, titled with the paypal_pay string, and then finishes this screen, so
     * leaving the web page does not return here.
     */
    private void goPayPal() {
        Map<String, Object> params = getBaseParams();
        params.put("order_sn", order_sn);
        params.put("pay_type", pay_type);
        BaseRequest.getInstance().getApiService()
                .paypalpay("https://api.example/money/pay", params)
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseObserver<OrderPayPalBean>(this, true) {
                    @Override
                    public void onSuccess(BaseReponse<OrderPayPalBean> baseReponse) {
                        OrderPayPalBean orderPayPalBean = baseReponse.getResult();
                        // Logs the returned url at error level, or null when the result is
                        // missing.
                        Log.e("OrderPayActivity","aaaaaOrderPayPalBean:"+(orderPayPalBean != null ? orderPayPalBean.url : null));
                        if (orderPayPalBean != null) {
                            switch (pay_type) {
                                case "paypal":
                                    WebViewActivity.actionStar(OrderPayActivity.this,orderPayPalBean.url,getResources().getString(R.string.paypal_pay));
                                    finish();
                                    break;
                            }
                        }

                    }

                    @Override
                    public void onCodeError(BaseReponse tBaseReponse) {
                        if (!TextUtils.isEmpty(tBaseReponse.getMsg())) {
                            showTips(tBaseReponse.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        showTips(errorMsg);
                    }
                });
    }

    /**
     * Shared by aliapp and yue. aliapp hands the pay string to PayUtils.toAliPay and keeps the
     * screen open. yue needs no outside app, so it shows the server message, calls getUserInfoResp
     * and finishes at once.
     */
    private void goPay() {
        Map<String, Object> params = getBaseParams();
        params.put("order_sn", order_sn);
        params.put("pay_type", pay_type);
        BaseRequest.getInstance().getApiService()
                .pay("https://api.example/money/pay", params)
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseObserver<OrderPayBean>(this, true) {
                    @Override
                    public void onSuccess(BaseReponse<OrderPayBean> baseReponse) {
                        OrderPayBean orderPayBean = baseReponse.getResult();
                        // A null result skips both cases silently and shows no tip.
                        if (orderPayBean != null) {
                            switch (pay_type) {
                                case "aliapp":
                                    PayUtils.getInstance(OrderPayActivity.this).toAliPay(orderPayBean.pay);
                                    break;
                                case "yue":
                                    showTips(baseReponse.getMsg());
                                    getUserInfoResp();//刷新
                                    finish();
                                    break;
                            }
                        }

                    }

                    @Override
                    public void onCodeError(BaseReponse tBaseReponse) {
                        if (!TextUtils.isEmpty(tBaseReponse.getMsg())) {
                            showTips(tBaseReponse.getMsg());
                        }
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
        return R.layout.activity_order_pay;
    }

    @Override
    protected int getTitleBarType() {
        return TITLEBAR_DEFAULT;
    }
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }
    @Override
    protected void init(Bundle savedInstanceState) {

    }

    /**
     * Runs on the main thread, so the Handlers created by refreshVipStatusMultipleTimes bind to
     * the main looper. A null event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PayEvent(PayEvent event) {

        if (event == null) {
            return;
        }
        refreshVipStatusMultipleTimes();
    }

    /**
     * 결제 후 VIP 상태 업데이트를 위해 여러 번 시도합니다.
     */
    private void refreshVipStatusMultipleTimes() {
        // 1. 즉시 첫 번째 업데이트 시도
        getUserInfoRespfinish();

        // 2. 1초 후 두 번째 업데이트 시도
        new Handler().postDelayed(new Runnable() {
            // Three loads go out, at 0, 1000 and 3000 ms. Each one that succeeds stores the user
            // and calls finish, so the first success closes the screen.
            @Override
            public void run() {
                getUserInfoRespfinish();
            }
        }, 1000); // 1초 (1000ms) 지연

        // 3. 3초 후 세 번째 업데이트 시도
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getUserInfoRespfinish();
            }
        }, 3000); // 3초 (3000ms) 지연
    }

    /**
     * Reloads user info using only the base params, stores the result in UserManager, logs the VIP
     * flag and finishes. Errors and failures are silent, so a failed attempt leaves the screen
     * open for the next scheduled one.
     */
    public void getUserInfoRespfinish() {
        BaseRequest.getInstance().getApiService()
                .getUserInfo(getBaseParams())
                .compose(RxHelper.observableIO2Main(mActivity))
                .subscribe(new BaseObserver<UserInfoBean>(mActivity, false) {
                    @Override
                    public void onSuccess(BaseReponse<UserInfoBean> userInfoBeanBaseReponse) {
                        UserManager.getInstance().setUserInfoBean(userInfoBeanBaseReponse.getResult());
                        LogUtils.d("OrderPayActivity - VIP 상태 업데이트 완료: " + UserManager.getInstance().isVip());
                        finish();
                    }

                    @Override
                    public void onCodeError(BaseReponse tBaseReponse) {

                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                    }
                });
    }
}
