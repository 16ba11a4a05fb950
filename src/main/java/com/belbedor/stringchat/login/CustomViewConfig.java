/*
 * Builds the custom one-tap login page for the number-auth SDK held in mAuthHelper. configAuthPage
 * first installs a click listener that maps the SDK's event codes to a toast, a log line, or
 * closing the page together with the host activity. It then removes earlier registrations and adds
 * three custom views: a switch control that opens LoginActivity, a logo view and a back button,
 * the last two built by the helpers at the bottom. Finally it sets the page's look, privacy links
 * and orientation through one AuthUIConfig.
 */
package com.belbedor.stringchat.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.belbedor.stringchat.R;
import com.belbedor.stringchat.util.DisplayUtil;
import com.mobile.auth.gatewayauth.AuthRegisterViewConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.AuthUIControlClickListener;
import com.mobile.auth.gatewayauth.CustomInterface;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 说明：用户自定义UI的config类
 */
public class CustomViewConfig extends BaseUIConfig {

    private final String TAG = "CustomViewConfig";

    public CustomViewConfig(Activity activity, PhoneNumberAuthHelper authHelper) {
        super(activity, authHelper);
    }

    @Override
    public void configAuthPage() {
        mAuthHelper.setUIClickListener(new AuthUIControlClickListener(){

            @Override
            public void onClick(String code, Context context, String jsonObj) {
                JSONObject jsonObject;
                // Empty or unparseable JSON becomes an empty object, so the opt* reads below return
                // false or an empty string instead of throwing.
                try {
                    if (!TextUtils.isEmpty(jsonObj)){
                        jsonObject = new JSONObject(jsonObj);
                    }else{
                        jsonObject = new JSONObject();
                    }
                } catch (JSONException e) {
                    jsonObject = new JSONObject();
                }
                // Codes not listed here match no case and do nothing.
                switch (code){
                    case "700001":
                        Log.e(TAG, "点击了授权页默认切换其他登录方式");
                        break;
                    // With an empty or unparseable jsonObj the object is empty, optBoolean returns
                    // false, and so the toast appears.
                    case "700002":
                        // 登录按钮被点击时，未勾选协议则提示
                        if(!jsonObject.optBoolean("isChecked")){
                            Toast.makeText(mContext,mContext.getResources().getString(R.string.tongyi_login), Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case "700004":
                        Log.e(TAG, "点击协议，name: " + jsonObject.optString("name") + ", url: " + jsonObject.optString("url"));
                        break;
                    case "700003":
                        Log.e(TAG, "checkbox状态变为" + jsonObject.optBoolean("isChecked"));
                        break;
                    // 700000, 700010 and 700011 all quit the auth page and also finish mActivity,
                    // so the user leaves the flow instead of landing back on the host screen.
                    case "700000":
                        Log.e(TAG, "点击了授权页默认返回按钮");
                        mAuthHelper.quitLoginPage();
                        mActivity.finish();
                        break;
                    case "700010":
                        Log.e(TAG, "用户调用userControlAuthPageCancel后使用左上角返回按钮返回交由sdk接入方控制");
                        mAuthHelper.quitLoginPage();
                        mActivity.finish();
                        break;
                    case "700011":
                        Log.e(TAG, "用户调用userControlAuthPageCancel后使用物理返回键返回交由sdk接入方控制");
                        mAuthHelper.quitLoginPage();
                        mActivity.finish();
                        break;
                }
            }
        });
        // Removing first means the registrations below go onto a cleared helper rather than being
        // added on top of earlier ones.
        mAuthHelper.removeAuthRegisterXmlConfig();
        mAuthHelper.removeAuthRegisterViewConfig();
        mAuthHelper.addAuthRegistViewConfig("switch_msg", new AuthRegisterViewConfig.Builder()
                .setView(initSwitchView(481))
                .setRootViewId(0)
                .setCustomInterface(new CustomInterface() {

                    @Override
                    public void onClick(Context context) {
                        // Starts LoginActivity with request code 1002 and closes only the auth
                        // page; mActivity is not finished here, unlike the back paths, so it stays
                        // open to receive that result.
                        Intent intent = new Intent(mActivity, LoginActivity.class);
                        mActivity.startActivityForResult(intent,1002);
                        mAuthHelper.quitLoginPage();
                    }
                }).build());
        mAuthHelper.addAuthRegistViewConfig("number_logo", new AuthRegisterViewConfig.Builder()
                .setView(initNumberLogoView())
                .setRootViewId(2)
                .setCustomInterface(new CustomInterface() {

                    // The handler is empty, so tapping the logo does nothing.
                    @Override
                    public void onClick(Context context) {
                    }
                }).build());
        mAuthHelper.addAuthRegistViewConfig("back_btn", new AuthRegisterViewConfig.Builder()
                .setView(initBackBtn())
                .setRootViewId(1)
                .setCustomInterface(new CustomInterface() {

                    @Override
                    public void onClick(Context context) {
                        // The same exit as code 700000: close the auth page, then finish the host
                        // activity.
                        mAuthHelper.quitLoginPage();
                        mActivity.finish();
                    }
                }).build());
        //授权页控件配置
        int screenOrientation;
        // Only API level 26 gets SCREEN_ORIENTATION_BEHIND; every other level, 27 included, is
        // locked to sensor portrait.
        if (Build.VERSION.SDK_INT==Build.VERSION_CODES.O){
            screenOrientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND;
        }else {
            screenOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        }
        // The SDK's own navigation bar, return button and account switch are hidden, and the
        // back_btn and switch_msg views registered above stand in for them.
        mAuthHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                .setCheckboxHidden(false)
                .setUncheckedImgPath("icon_un_choose")
                .setCheckedImgPath("icon_choose")
                .setPrivacyBefore(mContext.getResources().getString(R.string.yiyuedu))
                .setAppPrivacyOne(mContext.getResources().getString(R.string.user_msg_service), "https://portal.example/index/article_info?id=1")
                .setAppPrivacyTwo(mContext.getResources().getString(R.string.user_msg_private), "https://portal.example/index/article_info?id=2")
                .setPrivacyOffsetY(342)
                .setAppPrivacyColor(Color.GRAY, Color.parseColor("#f1ca98"))
                .setStatusBarUIFlag(View.SYSTEM_UI_FLAG_LOW_PROFILE)
                .setLightColor(false)
                .setStatusBarColor(Color.parseColor("#242525"))
                .setSwitchAccHidden(true)
                .setPrivacyState(false)
                .setNavReturnHidden(true)
                .setNavHidden(true)
                .setWebViewStatusBarColor(Color.TRANSPARENT)
                .setWebNavTextSizeDp(20)
                .setNumberSizeDp(20)
                .setAuthPageActIn("in_activity", "out_activity")
                .setAuthPageActOut("in_activity", "out_activity")
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setNumberColor(Color.WHITE)
                .setSwitchAccTextColor(Color.WHITE)
                .setPageBackgroundDrawable(mActivity.getDrawable(R.drawable.bg_242525))
                .setLogoHidden(false)
                .setLogoImgPath("ic_launcher")
                .setLogBtnTextColor(Color.parseColor("#222222"))
                .setLogBtnMarginLeftAndRight(53)
                .setLogBtnBackgroundDrawable(mActivity.getDrawable(R.drawable.bg_f9e9ce_f1ca98))
                .setScreenOrientation(screenOrientation)
                .create());
    }
    /**
     * Builds a 30dp square image stretched with FIT_XY and offset 100dp from its parent's left
     * edge; the dp values go through DisplayUtil.dp2px.
     */
    private ImageView initNumberLogoView() {
        ImageView logoImg = new ImageView(mContext);
        logoImg.setScaleType(ImageView.ScaleType.FIT_XY);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                DisplayUtil.dp2px(mContext, 30), DisplayUtil.dp2px(mContext, 30));
        layoutParams.setMargins(DisplayUtil.dp2px(mContext, 100),0,0,0);
        logoImg.setLayoutParams(layoutParams);
        return logoImg;
    }
    /**
     * Builds a 20dp square pinned to the parent's left edge, vertically centred, with a 12dp
     * inset; its clicks are handled by the back_btn registration in configAuthPage.
     */
    private ImageView initBackBtn() {
        ImageView backBtn = new ImageView(mContext);
        backBtn.setScaleType(ImageView.ScaleType.FIT_CENTER);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                DisplayUtil.dp2px(mContext, 20), DisplayUtil.dp2px(mContext, 20));
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        layoutParams.setMargins(DisplayUtil.dp2px(mContext, 12),0,0,0);
        backBtn.setLayoutParams(layoutParams);
        return backBtn;
    }
}
