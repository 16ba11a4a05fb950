/*
 * A settings menu screen that sends taps on six text rows to the matching account screens.
 * BaseActivity drives the layout, title-bar and init hooks, and here only initView does work,
 * setting the title. The view binding attaches each row's click to onClick, which picks the
 * destination by view id.
 */
package com.belbedor.stringchat.mine;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.belbedor.stringchat.R;
import com.belbedor.stringchat.base.BaseActivity;
import com.belbedor.stringchat.login.BindPhoneActivity;

/**
 * Entry rows to the account screens: password, phone, privacy, blacklist, real name, language.
 */
public class SettingActivity extends BaseActivity {

    @Override
    protected int getTitleBarType() {
        return TITLEBAR_DEFAULT;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_setting;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    @Override
    protected void initView() {
        setTitleText(getResources().getString(R.string.ui_settings));
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.tv_change_password, R.id.tv_bind_phone, R.id.tv_privacy, R.id.tv_black_list,
            R.id.tv_real_name, R.id.tv_language})
    public void onClick(View view) {
        // Dispatch is by view id, so a new row needs its id both in the layout and in the @OnClick
        // list above, or its taps never arrive here. Language is the one row that goes through a
        // static starter on its own activity, given mActivity, instead of openActivity with a
        // class.
        switch (view.getId()) {
            case R.id.tv_change_password:
                openActivity(ChangePasswordActivity.class);
                break;
            case R.id.tv_bind_phone:
                openActivity(BindPhoneActivity.class);
                break;
            case R.id.tv_privacy:
                openActivity(PrivacyActivity.class);
                break;
            case R.id.tv_black_list:
                openActivity(BlackListActivity.class);
                break;
            case R.id.tv_real_name:
                openActivity(RealNameAuthActivity.class);
                break;
            case R.id.tv_language:
                ChooseLanguageActivity.startChooseLanguageActivity(mActivity);
                break;
        }
    }
}
