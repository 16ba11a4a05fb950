/*
 * Splash screen that decides where the app goes at launch. It reads the stored "is_first_open"
 * flag. When the flag is true, it initialises the libraries and, after a 2 s delay posted to the
 * handler, opens the main screen or the one-key login screen depending on whether a user is logged
 * in. When the flag is false, it first shows a consent popup. The popup's submit and dismiss
 * callbacks share the isAgree field to choose between that same delayed navigation and finishing.
 * onDestroy drops any navigation still pending.
 */
package com.belbedor.stringchat.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;

import com.belbedor.stringchat.MainActivity;
import com.belbedor.stringchat.R;
import com.belbedor.stringchat.base.BaseActivity;
import com.belbedor.stringchat.base.MxApplication;
import com.belbedor.stringchat.bean.UserManager;
import com.belbedor.stringchat.pop.FirstOpenPopWindow;
import com.belbedor.stringchat.util.MKUtil;
import com.belbedor.stringchat.util.ScreenUtil;

import razerdp.basepopup.BasePopupWindow;

public class StartActivity extends BaseActivity {

    /**
     * Message codes read by handleMessage; the two values only need to differ from each other.
     */
    private final static int GO_HOME = 1;
    private final static int GO_LOGIN = 3;
    /**
     * Delay before either navigation: 2000 ms, so the next screen opens 2 s after goHome or
     * goLogin posts it.
     */
    private final static long SPLASH_DELAY_MILLIS = 2000;
    /**
     * Set by the popup's submit callback before it dismisses the popup, then read by the dismiss
     * callback to choose between continuing and finishing.
     */
    private boolean isAgree;

    private FirstOpenPopWindow mFirstOpenPopWindow;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_start;
    }

    @Override
    protected int getTitleBarType() {
        return TITLEBAR_NULL;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    @Override
    protected void initView() {
        // Defaults to false, so a fresh install with nothing stored takes the consent-popup
        // branch.
        boolean isFirstOpen = MKUtil.getBoolean("is_first_open", false);
        Log.e("首次登录app",isFirstOpen+"");
        if (isFirstOpen) {
            // Libraries are initialised only once consent is on record, here and again in the
            // dismiss callback.
            MxApplication.initLibrary();
            UserManager.getInstance().setOpenDialog(true);
            if (UserManager.getInstance().isLogin()) {
                goHome();
            } else {
                goLogin();
            }
        } else {
            initTip();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    //1 跳转首页
    private void goHome() {
        handler.sendEmptyMessageDelayed(GO_HOME, SPLASH_DELAY_MILLIS);
    }


    //3 跳转登录页
    private void goLogin() {
        handler.sendEmptyMessageDelayed(GO_LOGIN, SPLASH_DELAY_MILLIS);
    }

    /**
     * Handles the delayed messages on the thread that created it. Each case starts its target
     * screen and finishes the splash, so Back does not return here.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case GO_HOME:
                    startActivity(new Intent(StartActivity.this, MainActivity.class));
                    finish();
                    break;
                case GO_LOGIN:
                    startActivity(new Intent(StartActivity.this, OneKeyLoginActivity.class));
                    finish();
                    break;
            }
        }
    };

    private void initTip() {
        mFirstOpenPopWindow = new FirstOpenPopWindow(this);
        mFirstOpenPopWindow.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Log.e("首次登录onDismiss",isAgree+"");
                // isAgree already holds the user's choice here, because onSubmit assigns it before
                // calling dismiss.
                if(isAgree){
                    MxApplication.initLibrary();
                    // Saving true makes later launches skip the popup and go straight through
                    // initView's first branch.
                    MKUtil.put("is_first_open", true);
                    UserManager.getInstance().setOpenDialog(true);
                    if (UserManager.getInstance().isLogin()) {
                        goHome();
                    } else {
                        goLogin();
                    }
                }else {
                    // Declining stores false, so the popup is shown again on the next launch.
                    MKUtil.put("is_first_open", false);
                    finish();
                }

            }
        });
        mFirstOpenPopWindow.setSubmitClickListener(new FirstOpenPopWindow.SubmitClickListener() {
            @Override
            public void onSubmit(boolean flag) {
                Log.e("首次登录onSubmit",flag+"");
                isAgree=flag;
                MKUtil.put("is_first_open",flag);
                mFirstOpenPopWindow.dismiss();
            }
        });
        // Outside taps and the back key cannot dismiss the popup. It is centred, fades in and out,
        // and is capped at 80% of the screen size, e.g. 864 px wide on a 1080 px wide screen.
        mFirstOpenPopWindow
                .setPopupGravity(Gravity.CENTER)
                .setPopupFadeEnable(true)
                .setOutSideDismiss(false)
                .setBackPressEnable(false)
                //设置默认最大宽高
                .setMaxWidth((int) (ScreenUtil.getScreenWidth(this) * 0.8f))
                .setMaxHeight((int) (ScreenUtil.getScreenHeight(this) * 0.8f))
                .showPopupWindow();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A screen left during the delay must not open the next one later.
        handler.removeCallbacksAndMessages(null);
        if (mFirstOpenPopWindow != null) {
            mFirstOpenPopWindow = null;
        }
    }
}
