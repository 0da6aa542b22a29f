/*
 * Shows a web page in a WebView with a back button, a progress bar and a tap-to-retry error view,
 * and gives the page a JavaScript bridge into the app. newInstance stores url and title as
 * arguments, onCreate copies them into fields, and initContent sets the title, wires the retry
 * view, configures the WebView through setupWebView and loads the url. The hasError flag is shared
 * by the error callbacks, onPageFinished and the retry click: an error hides the WebView and shows
 * errorView, and only a load that finishes with hasError false shows the WebView again. Tapped
 * links on the start url's host stay in the WebView, and other links go to an ACTION_VIEW intent.
 */
package com.valvavia.iyoucloud.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.valvavia.iyoucloud.MainApplication;
import com.valvavia.iyoucloud.R;
import com.valvavia.iyoucloud.activity.MainActivity;
import com.valvavia.iyoucloud.bean.User;
import com.valvavia.iyoucloud.fragment.base.BaseFragment;
import com.valvavia.iyoucloud.fragment.integral.WinnerRecordsFragment;
import com.valvavia.iyoucloud.widget.ProgressView;

import java.util.HashMap;
import java.util.Map;

import unnamed.ErrorReporter;
import unnamed.NetworkUtils;
import unnamed.ParamSigner;
import com.valvavia.iyoucloud.util.UserManager;

public class HtmlFragment extends BaseFragment {

    /**
     * Log tag used by the JsBridge methods.
     */
    public static String TAG = HtmlFragment.class.getSimpleName();


    @BindView(R.id.webview)
    public WebView mWebView;
    /**
     * Not bound by annotation; initContent looks it up by id, so it stays null when url is empty
     * and initContent returns early.
     */
    public RelativeLayout errorView;

    @BindView(R.id.progressView)
    public ProgressView mProgressView;

    @BindView(R.id.back_tv)
    public TextView mBackTv;

    /**
     * Filled from the "url" argument; it is the page loaded first, the page the retry click
     * reloads, and the host that shouldOverrideUrlLoading compares links against.
     */
    public String url;
    public String title;
    /**
     * Set true by either onReceivedError overload and cleared only by the retry click; while it is
     * true, onPageFinished leaves the error view showing.
     */
    public Boolean hasError = false;

    public HtmlFragment() {
    }

    /*toolbar 事件返回*/
    @OnClick(R.id.back_tv)
    public void clickBack() {

        // Steps back through the WebView's own history first, and leaves the fragment only when
        // there is no earlier page.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            onBackPressed();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_html;
    }

    @Override
    public void initContent() {
        mBackTv.setText(title);
        // With no url, only the title is set: the retry listener, WebView settings and first load
        // are all skipped.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        errorView = (RelativeLayout) getView().findViewById(R.id.error_view);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the flag before reloading lets onPageFinished show the WebView again if
                // this retry succeeds.
                hasError = false;
                mWebView.loadUrl(url);
            }
        });
        setupWebView();

        mWebView.loadUrl(url);
    }

    /**
     * The keys "url" and "title" must match the ones onCreate reads back.
     */
    public static HtmlFragment newInstance(String url, String title) {
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("title", title);
        HtmlFragment fragment = new HtmlFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressWarnings("deprecation")
    public final void setupWebView() {
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Registered before any loadUrl call, so page scripts can reach JsBridge's annotated
        // methods as a global object under the given name.
        mWebView.addJavascriptInterface(new JsBridge(), "iyoucloud");

        // Removes three interface names that some platform WebViews add by themselves, so page
        // scripts see none of them.
        mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        mWebView.removeJavascriptInterface("accessibility");
        mWebView.removeJavascriptInterface("accessibilityTraversal");

        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Every load goes to the network, so a reload always fetches the page again.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDomStorageEnabled(true);
        // setSavePassword is deprecated, which is why the method carries
        // @SuppressWarnings("deprecation").
        settings.setSavePassword(false);
        // setMixedContentMode exists only from API 21, so older devices keep their default
        // behaviour.
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // onPageFinished also runs after a failed load, so the flag keeps a failure from
                // bringing the WebView back over the error view.
                if (!hasError) {
                    view.setVisibility(View.VISIBLE);
                    errorView.setVisibility(View.GONE);
                }
                Log.e("html", "onPageFinished " + url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // 6.0 及以上由 WebResourceRequest 版本的 onReceivedError 处理
                    return;
                }
                view.setVisibility(View.GONE);
                errorView.setVisibility(View.VISIBLE);
                hasError = true;
                Log.e("html", "onReceivedError errorCode:" + errorCode + " description" + description + " failingUrl" + failingUrl);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false in these early checks lets the WebView load the url itself; only
                // navigations whose last hit test found a known element type are routed below.
                final WebView.HitTestResult hitTestResult = view.getHitTestResult();
                if (hitTestResult == null) {
                    return false;
                }
                if (hitTestResult.getType() == WebView.HitTestResult.UNKNOWN_TYPE) {// 类型为 UNKNOWN_TYPE 时不拦截
                    return false;
                }
                if (url == null) {
                    return false;
                }
                try {
                    // Example: with a start url on host A, an https link on host A loads in this
                    // WebView, while an https link on host B, or any non-http scheme, is handed to
                    // another app through ACTION_VIEW. If parsing or startActivity throws, the
                    // exception is dropped and true is still returned, so the WebView does not
                    // load that url either.
                    if ((url.startsWith("http://") || url.startsWith("https://"))
                            && TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(HtmlFragment.this.url).getHost())) {
                        view.loadUrl(url);
                        return true;
                    } else {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        HtmlFragment.this.startActivity(intent);
                        return true;
                    }
                } catch (Exception ignored) {
                }
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Failures of subresources such as images or scripts are ignored; only a
                // main-frame failure switches to the error view.
                if (!request.isForMainFrame())
                    return;
                view.setVisibility(View.GONE);
                errorView.setVisibility(View.VISIBLE);
                hasError = true;
                Log.e("html", "onReceivedError :");

            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The guard covers calls after the binding has cleared mProgressView.
                if (mProgressView == null)
                    return;
                // At 100 the bar hides; any lower value shows it again and sets the progress, so
                // each new load brings the bar back.
                if (newProgress == 100) {
                    mProgressView.setVisibility(View.GONE);
                } else {
                    if (mProgressView.getVisibility() == View.GONE)
                        mProgressView.setVisibility(View.VISIBLE);
                    mProgressView.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, url stays null and initContent returns early.
        Bundle bundle = getArguments();
        if (bundle != null) {
            url = bundle.getString("url");
            title = bundle.getString("title");
        }
    }


    @Override
    public void onViewCreated(@Nullable Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The WebView is hidden and destroyed, and the field is nulled, so setUserVisibleHint's
        // null check skips the reload once the view is gone.
        if (mWebView != null) {
            mWebView.setVisibility(View.GONE);
            mWebView.destroy();
            mWebView = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Together with setUserVisibleHint: the page reloads on resume when a user is logged in,
        // and on becoming visible when no user is logged in.
        if (UserManager.getInstance(MainApplication.getInstance()).getUser() != null) {
            mWebView.reload();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can arrive before the view exists or after it is destroyed, hence the
        // mWebView null check.
        if (isVisibleToUser && mWebView != null && UserManager.getInstance(MainApplication.getInstance()).getUser() == null) {
            mWebView.reload();
        }
    }


    @Override
    public boolean onBackPressed() {
        // Pops first, then tells a FourthFragment parent that the account tab is being returned
        // to; returning true marks the back press as handled.
        popFragment();
        if (getParentFragment() instanceof FourthFragment) {
            ((FourthFragment) getParentFragment()).onReturnToAccountTab();
        }
        return true;
    }


    public class JsBridge {

        /**
         * 获取版本号
         */
        @android.webkit.JavascriptInterface
        public String getVersionCode(String str) {
            // Returns the same fixed value whatever string the script passes in.
            return String.valueOf(203008);
        }

        /**
         * android js交互接口，获取需要签名的参数
         *
         * @param params 传入参数
         * @return 签名后的参数
         */
        @android.webkit.JavascriptInterface
        public String getSignParams(String params) {
            Log.e(TAG, "js: getSingParams" + params);
            Map<String, String> map;
            // The string "0" means "no parameters" and gives an empty map; any other string is
            // parsed as a JSON object.
            if (TextUtils.equals(params, "0")) {
                map = new HashMap<>();
            } else {
                map = new Gson().fromJson(params, Map.class);
            }
            // The token is added only when the raw string contains "access_token" anywhere and a
            // user is logged in. Example: {"access_token":"","id":"5"} from a logged-in user gets
            // the stored token put in place of the empty value before signing.
            if (params.contains("access_token")
                    && UserManager.getInstance(MainApplication.getInstance()).getUser() != null)
                map.put("access_token", UserManager.getInstance(MainApplication.getInstance()).getAccessToken());
            Gson gson = new Gson();
            // sign's result is not used, so the JSON returned is the map as it stands after this
            // call.
            ParamSigner.sign(map);
            return gson.toJson(map);
        }

        /**
         * android js交互接口，获取用户登录信息
         */
        @android.webkit.JavascriptInterface
        public String getLoginInfo() {
            Log.e(TAG, "js: getLoginInfo");
            User user = UserManager.getInstance(getContext()).getUser();
            // A logged-out user gives the script null; otherwise it gets the User serialized by
            // Gson.
            return user == null ? null : new Gson().toJson(user);
        }

        /**
         * android js 交互接口，注册/登录
         */
        @android.webkit.JavascriptInterface
        public void login() {
            ((MainActivity) getActivity()).clickSign();
        }

        /**
         * android js交互接口，跳转分享
         */
        @JavascriptInterface
        public void sharePage(String title, String link, String imageUrl, String desc) {
            // The four share fields are joined with no separator and passed to ErrorReporter
            // before the share itself opens.
            ErrorReporter.getInstance().report(title + link + imageUrl + desc);
            NetworkUtils.share(getContext(), null, title, link, imageUrl, desc);
        }

        @JavascriptInterface
        public void goWinningList() {
            // Pushes the winner-records screen over this one.
            startFragment(WinnerRecordsFragment.newInstance());
        }
    }

}
