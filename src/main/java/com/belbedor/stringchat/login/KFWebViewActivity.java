/*
 * Opens a web page in its own activity: callers pass the address and a title as extras, and
 * initView shows the title and loads the address once the layout is bound. Nothing is restored
 * from saved state, so the intent extras are the only input.
 */
package com.belbedor.stringchat.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.belbedor.stringchat.R;
import com.belbedor.stringchat.base.BaseActivity;

/**
 * The customer-service page: a plain WebView with JavaScript on, links kept inside it.
 */
public class KFWebViewActivity extends BaseActivity {
    @BindView(R.id.webVi_message_details)
    WebView webViMessageDetails;

    /**
     * Both extras are read back in initView, title for the title bar and url for loading, so a
     * caller must supply both.
     */
    public static void actionStar(Context context, String url, String title) {
        Intent intent = new Intent(context, KFWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected int getTitleBarType() {
        return TITLEBAR_DEFAULT;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_kf_web_view;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    @Override
    protected void initView() {
        setTitleText(getIntent().getStringExtra("title"));
        webViMessageDetails.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient makes followed links load inside this WebView instead of being
        // handed to another app.
        webViMessageDetails.setWebViewClient(new WebViewClient());
        webViMessageDetails.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void initData() {
    }
}
