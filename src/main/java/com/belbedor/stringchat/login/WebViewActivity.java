/*
 * Shows a web page in a progress web view: either an in-app article chosen by a numeric type, or
 * any URL with a title passed by the caller. The two actionStar helpers build the matching
 * intents. initView settles the stored interface language "appL" before it builds an article URL.
 */
package com.belbedor.stringchat.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import butterknife.BindView;

import com.belbedor.stringchat.R;
import com.belbedor.stringchat.base.BaseActivity;
import com.belbedor.stringchat.util.MKUtil;
import com.belbedor.stringchat.view.TopProgressWebView;

import java.util.Locale;

public class WebViewActivity extends BaseActivity {

    @BindView(R.id.webVi_message_details)
    TopProgressWebView webViMessageDetails;

    private int type;

    private String url;

    private String title;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_web_view;
    }

    /**
     * Opens an article; initView turns the type into the article id in the URL.
     */
    public static void actionStar(Context context, int type) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Opens any page. No type extra is sent, so initView reads -1 and uses the url and title
     * extras instead.
     */
    public static void actionStar(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected int getTitleBarType() {
        return TITLEBAR_DEFAULT;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    @Override
    protected void initView() {
        // On first use the language is derived from the device locale: "zh" stores "ch", and any
        // other language stores "ko".
        if (TextUtils.isEmpty(MKUtil.getString("appL"))) {
            String lang = Locale.getDefault().getLanguage();
            if (lang.equals("zh")) {
                //中国
                MKUtil.put("appL", "ch");
            } else {
                MKUtil.put("appL", "ko");
            }
            Log.e("dev", lang);
        }
        String appLang = MKUtil.getString("appL");

        type = getIntent().getIntExtra("type", -1);
        // -1 is the default when no type extra was sent. For example, type 2 with "ko" stored
        // loads article_info?id=2&lang=ko and sets the second title. Types other than 1 and 2
        // still load a URL but set no title here.
        if (type != -1) {
            if (!TextUtils.isEmpty(appLang)) {
                if (appLang.equals("ch")) {
                    url = "https://app.example/index/article_info?id=" + type + "&lang=ch";
                } else {
                    url = "https://app.example/index/article_info?id=" + type + "&lang=ko";
                }
            }
            if (type == 1) {
                setTitleText(getResources().getString(R.string.title_name_service));
            } else if (type == 2) {
                setTitleText(getResources().getString(R.string.yinsi_zhengce));
            }

        } else {
            url = getIntent().getStringExtra("url");
            setTitleText(getIntent().getStringExtra("title"));
        }
        webViMessageDetails.loadUrl(url, this);
    }
}
