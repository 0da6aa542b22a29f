/*
 * Hosts a web page in a WebView and connects it to the app's login, request signing and sharing.
 * initView sets the title, configures the WebView through initWebView and loads the page. The
 * WebViewClient keeps same-host http links inside the view and hands other URLs to an external
 * activity, while the WebChromeClient drives the progress bar and the title. A load error swaps in
 * an error layout that reloads the page when tapped. The page calls into the app through
 * JavascriptBridge, registered under the name "iyoucloud".
 */
package com.valvavia.iyoucloud.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.valvavia.iyoucloud.MainApplication;
import com.valvavia.iyoucloud.R;
import com.valvavia.iyoucloud.activity.LoginActivity;
import com.valvavia.iyoucloud.bean.User;
import com.valvavia.iyoucloud.fragment.base.BaseFragment;
import com.valvavia.iyoucloud.widget.ProgressView;

import java.util.HashMap;
import java.util.Map;

import unnamed.AppUtils;
import unnamed.EventTracker;
import unnamed.ParamSigner;
import com.valvavia.iyoucloud.util.UserManager;

/**
 * 积分抽奖模块
 */
public class IntegralFragment extends BaseFragment {
    public static String TAG = "IntegralFragment";
    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.nav_title)
    TextView mNavTitle;
    @BindView(R.id.fr_title_back)
    FrameLayout mFrTitleBack;
    @BindView(R.id.webview)
    WebView mWebView;
    @BindView(R.id.progressView)
    ProgressView mProgressView;
    @BindView(R.id.webview_error_stub)
    ViewStub mWebviewErrorStub;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_integral;
    }

    @Override
    public void initView() {
        mNavTitle.setText(getResources().getString(R.string.app_name));
        initWebView();
        // The back container is hidden, so this screen shows no back button.
        mFrTitleBack.setVisibility(View.GONE);
        mWebView.loadUrl("http://203.0.113.7:3000/net_bar_h5_lottery/sswb_h5_lottery.html");
    }

    private void initWebView() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Registered before loadUrl in initView, so the page's scripts can find the "iyoucloud"
        // object on the first load.
        mWebView.addJavascriptInterface(new JavascriptBridge(), "iyoucloud");
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // Caching is off, so every load and reload fetches the page again.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView handle a null URL itself.
                if (url == null) return false;
                try {
                    // Only http or https URLs whose host matches the current page stay in this
                    // WebView; for example, a link to a different host, or a tel: URL, goes to an
                    // ACTION_VIEW intent.
                    if ((url.startsWith("http://") || url.startsWith("https://"))
                            && TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(view.getUrl()).getHost())) {
                        view.loadUrl(url);
                        return true;
                    } else {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) { //防止crash (如果手机上没有安装处理某个scheme开头的url的APP, 会导致crash)
                    return true;
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.e("html", "onPageFinished " + url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);

                try {
                    // showErrorView works with the activity's views, so a failure there is caught
                    // and only printed, and the error callback still logs.
                    showErrorView();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.e("html", "onReceivedError errorCode:" + errorCode + " description" + description + " failingUrl" + failingUrl);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden; any lower value makes it visible again and sets its
                // progress, so each reload restarts the bar.
                if (newProgress == 100) {
                    mProgressView.setVisibility(View.GONE);
                } else {
                    if (mProgressView.getVisibility() == View.GONE) {
                        mProgressView.setVisibility(View.VISIBLE);
                    }
                    mProgressView.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The page's HTML title replaces the app name set in initView.
                mNavTitle.setText(title);
                Log.e(TAG, "标题Title " + title);
            }

        });

    }

    /**
     * Setting the ViewStub visible inflates it, then webview_error is looked up among the
     * activity's views. Tapping that layout hides it, shows the WebView again and reloads. Until
     * then the WebView and the progress bar stay hidden.
     */
    private void showErrorView() {
        mWebviewErrorStub.setVisibility(View.VISIBLE);
        RelativeLayout webviewErrorLayout = (RelativeLayout) getActivity().findViewById(R.id.webview_error);
        webviewErrorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.setVisibility(View.GONE);
                mWebView.setVisibility(View.VISIBLE);
                mWebView.reload();
            }
        });

        mWebView.setVisibility(View.INVISIBLE);
        mProgressView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on each resume while a user is stored, so the page can read the new login
        // through getLoginInfo after LoginActivity returns.
        if (UserManager.getInstance(MainApplication.getInstance()).getUser() != null) {
            mWebView.reload();
        }
    }

    /**
     * js调用java桥方法
     */
    class JavascriptBridge {

        @JavascriptInterface
        public void login() {
            // Returns nothing to the page; the login result reaches it only through the reload in
            // onResume.
            LoginActivity.start(getContext());

        }

        //获取登录信息
        @JavascriptInterface
        public String getLoginInfo() {
            Log.e(TAG, "js: getLoginInfo");
            User user = UserManager.getInstance(getContext()).getUser();
            // JavaScript receives null when no user is stored; otherwise the whole User object is
            // serialized to JSON by Gson.
            if (user == null) return null;
            return new Gson().toJson(user);
        }

        //获取请求参数
        @JavascriptInterface
        public String getSignParams(String params) {
            Log.e(TAG, "js: getSingParams");
            Map paramsMap = null;
            if (TextUtils.equals(params, "0")) {  //没有参数的时候传0
                paramsMap = new HashMap<>();
            } else {
                // Any value other than "0" must be a JSON object string, which Gson parses into a
                // Map.
                paramsMap = new Gson().fromJson(params, Map.class);
            }
            // The token is added only when the raw string mentions access_token and a user is
            // stored; for example, params {"access_token":""} has that value replaced by the
            // stored token.
            if (params.contains("access_token") && UserManager.getInstance(MainApplication.getInstance()).getUser() != null) {
                paramsMap.put("access_token", UserManager.getInstance(MainApplication.getInstance()).getAccessToken());
            }

            // The signed map goes back to the page as a JSON string.
            return new Gson().toJson(ParamSigner.sign(paramsMap));
        }

        /**
         * @param title       分享标题
         * @param description 描述
         * @param imageUrl    图片地址
         * @param link        分享链接
         */
        @JavascriptInterface
        public void sharePage(String title, String description, String imageUrl, String link) {
            // The four share fields are concatenated into one string for tracking before sharing
            // starts.
            EventTracker.getInstance().track(title + description + imageUrl + link);
            AppUtils.share(getContext(), null, title, description, imageUrl, link);
        }

    }
}
