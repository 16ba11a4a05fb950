/*
 * A WebView that draws its own thin horizontal progress bar across its top edge and shows page
 * loading through it. The constructors build the bar once and add it as a child view. The
 * two-argument loadUrl installs the settings and both clients before it loads, so link routing and
 * the bar only work for pages loaded through that overload. The bar takes its progress from the
 * chrome client and hides itself once a load reaches 100.
 */
package com.belbedor.stringchat.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

/**
 * describe：顶部带加载进度条的WebView
 */
public class TopProgressWebView extends WebView {

    /**
     * Created in the constructor and updated only from the chrome client that loadUrl(String,
     * Activity) installs.
     */
    private ProgressBar progressBar;

    public TopProgressWebView(Context context) {
        this(context, null);
    }

    public TopProgressWebView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    public TopProgressWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        progressBar.setProgressTintList(ColorStateList.valueOf(0xFFF1CA98));
        // 3dp in pixels; the cast truncates, so at density 1.5 the bar is 4 pixels high (4.5 cut
        // down).
        int height = (int) (3 * getResources().getDisplayMetrics().density);
        // WebView.LayoutParams with x and y of 0 pins the full-width bar to the view's top-left
        // corner.
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, height, 0, 0));
    }

    /**
     * Sets up the page, then loads the url. Links open in this view; other schemes (tel:, mailto:)
     * go to the activity's apps.
     */
    public void loadUrl(String url, final Activity activity) {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String link) {
                // Matches both http and https, and returning false keeps those links in this view;
                // any other scheme is handed to another app.
                if (link.startsWith("http")) {
                    return false;
                }
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Returns true even when no app could open the link, so the WebView never tries to
                // load a non-http scheme itself.
                return true;
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // WebChromeClient reports 0 to 100, which matches the max of 100 set in the
                // constructor.
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
        loadUrl(url);
    }
}
