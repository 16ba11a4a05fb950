package com.belbedor.stringchat.login;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belbedor.stringchat.R;
import com.belbedor.stringchat.util.DisplayUtil;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

/**
 * Base of the one-tap sign-in page configs: holds the host activity and the auth helper, and
 * builds the view that switches to another login method.
 */
public abstract class BaseUIConfig {
    protected Activity mActivity;
    protected Context mContext;
    protected PhoneNumberAuthHelper mAuthHelper;

    public BaseUIConfig(Activity activity, PhoneNumberAuthHelper authHelper) {
        mActivity = activity;
        mContext = activity;
        mAuthHelper = authHelper;
    }

    public static BaseUIConfig init(Activity activity, PhoneNumberAuthHelper authHelper) {
        return new CustomViewConfig(activity, authHelper);
    }

    public abstract void configAuthPage();

    public void onResume() {
    }

    /**
     * A centred text link placed marginTop dp from the top of the auth page.
     */
    protected View initSwitchView(int marginTop) {
        TextView switchView = new TextView(mContext);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, DisplayUtil.dp2px(mContext, 50));
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        layoutParams.setMargins(0, DisplayUtil.dp2px(mContext, marginTop), 0, 0);
        switchView.setLayoutParams(layoutParams);
        switchView.setText(mContext.getResources().getString(R.string.screens_other_login));
        switchView.setTextColor(Color.WHITE);
        switchView.setTextSize(13);
        return switchView;
    }
}
