/*
 * Runs one payment or contact step chosen by the integer "payType" intent extra. Types 4 and 5
 * load a payment URL in a WebView; types 1 and 2 hide the WebView, then open a customer service
 * contact or send a WeChat login request. PayWebViewClient catches page navigations: it hands
 * WeChat pay links to an external app and other URLs to the Alipay SDK, and sets payReturned when
 * the user is sent away or a return URL comes back. onPause counts pauses, and onResume finishes
 * the activity once payReturned is set or the count is exactly two, so the page closes when the
 * user returns from the other app.
 */
package com.valvavia.iyoucloud.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.valvavia.iyoucloud.R;
import com.valvavia.iyoucloud.activity.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

import unnamed.ChannelUtils;
import com.alipay.sdk.util.H5PayResultModel;
import unnamed.WechatAuthHelper;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

/**
 * 第三方支付中间件
 */
public class PayMiddleActivity extends BaseActivity {

    /**
     * Filled by PayMiddleActivity_ViewBinding during BaseActivity.onCreate, before initData runs,
     * so initData and initWebView can use it.
     */
    public WebView mWebView;
    public TextView mBack;

    /**
     * initData assumes the launching intent carried extras; with a null bundle the getInt call
     * throws.
     */
    public Bundle extras;


    /**
     * Example: for payType 1 or 2, initData sets this to 1, leaving for the other app pauses once
     * (2), and coming back finishes; for 4 or 5 it starts at 0, so a single round trip leaves the
     * page open.
     */
    public int pauseCount;//暂停次数，达到2时在onResume中关闭页面
    public boolean payReturned = false;//已跳转支付，返回时关闭页面

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_middle;
    }

    @Override
    public void initData() {
        extras = getIntent().getExtras();
        initWebView();
        // getInt returns 0 for a missing key; 0 or any other unmatched value takes no branch,
        // leaving the WebView shown but empty.
        int payType = extras.getInt("payType");
        if (payType == 4) {//支付宝
            mBack.setText("支付宝支付");
            mWebView.loadUrl(extras.getString("payUrl"));

        } else if (payType == 5) {
            mBack.setText("微信支付");
            // The caller's referer goes out as a Referer header on this first load only; later
            // loads made by PayWebViewClient do not add it.
            Map<String, String> referer = new HashMap<>();
            referer.put("Referer", extras.getString("referer"));
            mWebView.loadUrl(extras.getString("payUrl"),referer);

        }else if (payType == 1) {//联系客服

            mBack.setText("联系客服");
            mWebView.setVisibility(View.GONE);
            ChannelUtils.contactService(this, "YOUR_SERVICE_KEY");
            // Counts one pause in advance, so the single pause caused by leaving for the contact
            // screen brings the count to 2 and onResume closes the page on return.
            pauseCount++;

        }else if (payType == 2) {//微信
            mBack.setText("微信");
            mWebView.setVisibility(View.GONE);

            // Login request with the snsapi_userinfo scope and a fixed state string, sent through
            // the API object from WechatAuthHelper.
            SendAuth.Req wechatAuthRequest = new SendAuth.Req();
            wechatAuthRequest.scope = "snsapi_userinfo";
            wechatAuthRequest.state = "none";
            WechatAuthHelper.createApi(this, "YOUR_WECHAT_APP_ID", true).sendRequest(wechatAuthRequest);

            pauseCount++;
        }
    }

    /**
     * Must run before the loadUrl calls in initData, because it installs PayWebViewClient; pages
     * loaded without it would not have their payment links intercepted.
     */
    public final void initWebView() {
        WebSettings webSettings = mWebView.getSettings();
        //让WebView能够执行javaScript
        webSettings.setJavaScriptEnabled(true);
        //让JavaScript可以自动打开windows
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);


        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setSavePassword(false);

        webSettings.setAllowFileAccess(false);
        mWebView.setVerticalFadingEdgeEnabled(true);

        mWebView.setWebViewClient(new PayWebViewClient());
    }

    public void clickBack() {
        finish();
    }

    /**
     * Returning true tells the WebView that this client handled the URL; on success it always
     * returns true and loads any URL the payment SDK declines itself.
     */
    public class PayWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                if (url.startsWith("weixin://wap/pay?")) {//微信支付
                    payReturned = true;
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    return true;
                }

                PayTask task = new PayTask(PayMiddleActivity.this);
                // payInterceptorWithUrl reports whether the Alipay SDK took over the URL; when it
                // did, the result arrives later through onPayResult.
                boolean isIntercepted = task.payInterceptorWithUrl(url, true, new H5PayCallback() {//支付宝支付
                    @Override
                    public void onPayResult(final H5PayResultModel payResult) {
                        // 支付结果返回
                        final String returnUrl = payResult.getReturnUrl();
                        if (!TextUtils.isEmpty(returnUrl)) {
                            // WebView calls must run on the main thread, so loading the return URL
                            // is posted there.
                            PayMiddleActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // 支付结果返回
                                    payReturned = true;
                                    view.loadUrl(returnUrl);
                                }
                            });
                        }
                    }
                });
                if (!isIntercepted) {
                    view.loadUrl(url);
                }
                return true;
            } catch (Exception e) {
               finish();
               return false;
            }
        }


    }


    @Override
    public void onPause() {
        super.onPause();
        pauseCount++;
    }


    @Override
    public void onResume() {
        super.onResume();

        // The single | evaluates both sides, but with no side effects it yields the same result as
        // ||.
        if (payReturned | pauseCount == 2) {
            finish();
        }
    }

}
