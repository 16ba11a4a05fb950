package com.belbedor.stringchat.home.fragment;

import android.os.Bundle;
import android.view.View;

import com.belbedor.stringchat.R;
import com.belbedor.stringchat.base.BaseFragment;

/**
 * The "new users" page that HomeFragment's filter can address; HomeFragment does not add it to
 * its tabs, so only the filter entry point exists.
 */
public class NewPersonFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_newperson;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
    }

    public void getFilterUserList(String city, String age_between, int on_line, int have_auth) {
    }
}
