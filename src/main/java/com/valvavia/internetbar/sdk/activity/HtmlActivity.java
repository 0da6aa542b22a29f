/*
 * Shows one of two server-hosted record pages in a WebView, chosen by the intent's "type" extra,
 * and lets that page call back into the app through the AndroidJs bridge. initData builds the URL
 * from the base-URL extra and loads it. The WebViewClient records the current page in pageUrl and
 * switches between the WebView and an error view that reloads on tap. The bridge copies text to
 * the clipboard. For pages on the base URL's origin only, it also returns signed request
 * parameters that include the intent's token.
 */
package com.valvavia.internetbar.sdk.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.valvavia.internetbar.sdk.R;
import com.valvavia.internetbar.sdk.config.extra.ExtraKeys;
import com.valvavia.internetbar.sdk.util.SignUtils;
import com.valvavia.internetbar.sdk.util.system.ClipboardUtils;
import com.valvavia.internetbar.sdk.widget.ProgressView;

import java.util.HashMap;
import java.util.Map;

/**
 * 交易记录
 */

public class HtmlActivity extends BaseActivity {

    private TextView titleView;
    private ImageView backButton;
    private WebView webView;
    private ProgressView progressView;
    private LinearLayout errorView;

    /**
     * Full page address built in initData. It is reused unchanged when the error view is tapped,
     * so a retry keeps the same time parameter.
     */
    private String url;
    private Bundle extras;
    private String token;
    /**
     * Set by a main-frame load error and cleared only by the retry tap. A page-finished callback
     * still arrives after a failed load, so while this is set onPageFinished leaves the error view
     * showing.
     */
    private boolean loadError = false;
    /**
     * Written on the UI thread in onPageStarted and read on the JavaScript bridge thread in
     * getSignParams, hence volatile.
     */
    private volatile String pageUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_html_sdk;
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleView = (TextView) findViewById(R.id.nav_title);
        backButton = (ImageView) findViewById(R.id.back);
        webView = (WebView) findViewById(R.id.webview);
        progressView = (ProgressView) findViewById(R.id.progressView);
        errorView = (LinearLayout) findViewById(R.id.error_view);
    }

    @Override
    protected void initData() {
        // getExtras() returns null when the intent carries no extras, and the lines below assume
        // it does.
        extras = getIntent().getExtras();
        token = extras.getString(ExtraKeys.getTokenKey());

        // A missing "type" counts as 1, the recharge list; any other value opens the consumption
        // list. The time query parameter is the launch time in milliseconds, so each launch asks
        // for a different URL. That URL does not match a copy cached under LOAD_CACHE_ELSE_NETWORK
        // by an earlier launch.
        if (extras.getInt("type", 1) == 1) {
            titleView.setText("充值记录");
            url = String.format("%s%s", extras.getString(ExtraKeys.getBaseUrlKey()), "/sswb_h5_list_charge.html?time=" + System.currentTimeMillis());
        } else {
            titleView.setText("消费记录");
            url = String.format("%s%s", extras.getString(ExtraKeys.getBaseUrlKey()), "/sswb_h5_list_cost.html?time=" + System.currentTimeMillis());
        }

        // The bridge and clients are installed before loadUrl so the first page already sees
        // AndroidJs and its errors reach the client.
        initWebView();
        webView.loadUrl(url);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadError = false;
                webView.loadUrl(url);
            }
        });
    }

    @SuppressLint("JavascriptInterface")
    private void initWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new JsInterface(), "AndroidJs");
        webSettings.setUseWideViewPort(true);//将图片调整到适合webView的大小
        webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        // Cached responses are used whatever their age; the network is tried only when no cached
        // copy exists.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Recorded at each page start so getSignParams checks the origin of the page that
                // is loading.
                pageUrl = url;
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (loadError)
                    return;
                view.setVisibility(View.VISIBLE);
                errorView.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Subresource failures, such as a missing image, are ignored; only a failed page
                // load swaps in the error view.
                if (!request.isForMainFrame())
                    return;
                view.setVisibility(View.GONE);
                errorView.setVisibility(View.VISIBLE);
                loadError = true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView handle a null URL itself.
                if (url == null)
                    return false;
                try {
                    // http and https stay inside this WebView; any other scheme is handed to the
                    // system with ACTION_VIEW. If no app can open it, startActivity throws, the
                    // exception is swallowed and the navigation is simply cancelled.
                    if (url.startsWith("http://") || url.startsWith("https://")) {
                        view.loadUrl(url);
                    } else {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    return true;
                }
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar hides at 100 and reappears at the next value below 100, so it shows
                // again for each new navigation.
                if (newProgress == 100) {
                    progressView.setVisibility(View.GONE);
                } else {
                    if (progressView.getVisibility() == View.GONE)
                        progressView.setVisibility(View.VISIBLE);
                    progressView.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    private boolean isBaseOrigin(String pageUrl) {
        String base = extras == null ? null : extras.getString(ExtraKeys.getBaseUrlKey());
        if (pageUrl == null || base == null)
            return false;
        Uri page = Uri.parse(pageUrl);
        Uri home = Uri.parse(base);
        return home.getHost() != null
                && home.getHost().equalsIgnoreCase(page.getHost())
                && TextUtils.equals(home.getScheme(), page.getScheme())
                && home.getPort() == page.getPort();
    }

    @Override
    public void onBackPressed() {
        // Walks the WebView history first and leaves the activity only when there is no earlier
        // page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    public class JsInterface {
        @JavascriptInterface
        public void copyClipboard(String text) {
            Log.i("SdkDebug", "copyClipboard: " + text);
            // The success toast appears only when ClipboardUtils reports that the copy worked.
            if (ClipboardUtils.copyText(HtmlActivity.this, text)) {
                showToast("复制成功");
            }
        }

        @JavascriptInterface
        public String getSignParams(String json) {
            // Returns null to pages not on the base URL's origin, so they get neither signed
            // parameters nor the token.
            if (!isBaseOrigin(pageUrl)) {
                return null;
            }
            Map<String, String> map;
            // The string "0" means no parameters. Anything else is parsed by Gson into a map,
            // where JSON numbers arrive as Double despite the declared String values. access_token
            // is then added, replacing any key of that name from the page, and SignUtils' result
            // is returned as JSON.
            if (TextUtils.equals(json, "0")) {
                map = new HashMap<>();
            } else {
                Gson gson = new Gson();
                map = gson.fromJson(json, Map.class);
            }
            map.put("access_token", token);
            Object result = SignUtils.sign(map);

            return new Gson().toJson(result);
        }
    }
}
