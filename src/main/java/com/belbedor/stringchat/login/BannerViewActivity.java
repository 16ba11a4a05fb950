/*
 * Shows a page whose title and body come from the launching intent's "title" and "content" extras.
 * The body is parsed as HTML by Html.fromHtml, and all setup happens in init because initView and
 * initData are empty.
 */
package com.belbedor.stringchat.login;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.belbedor.stringchat.R;
import com.belbedor.stringchat.base.BaseActivity;

public class BannerViewActivity extends BaseActivity {
    TextView content_tv;
    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getTitleBarType() {
        return TITLEBAR_DEFAULT;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        content_tv = findViewById(R.id.content_tv);
        content_tv.setText(Html.fromHtml(getIntent().getStringExtra("content")));
        setTitleText(getIntent().getStringExtra("title"));
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_banner;
    }
}
