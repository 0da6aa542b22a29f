/*
 * Recharge screen: the user enters an amount and picks a pay type, a recharge request goes out
 * through AccountApi, and loadPayUrl later opens the returned payment page in the embedded
 * WebView. PayWebViewClient intercepts navigation in that page. It hands weixin pay links to other
 * apps, offers http(s) links to the Alipay SDK and drops other schemes. Back presses walk the
 * WebView history before closing.
 */
package com.valvavia.iyoucloud.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.valvavia.iyoucloud.R;
import com.valvavia.iyoucloud.activity.base.BaseActivity;
import com.valvavia.iyoucloud.http.ResponseItem;

import java.util.HashMap;

import unnamed.AccountApi;
import com.alipay.sdk.util.H5PayResultModel;

/**
 * 充值界面
 *
 */
public class PayActivity extends BaseActivity {

	@BindView(R.id.nav_title)
	TextView mTitle;

	@BindView(R.id.webview_pay)
	WebView mWebViewPay;

	@BindView(R.id.recharge_et)
	EditText mRechargeEt;

	/**
	 * Pay type codes sent with the recharge request; loadPayUrl compares against the same literals
	 * 4 and 5.
	 */
	private int weChatPayType = 5;
	private int aliPayType = 4;

	@Override
	public void initData() {
		initWebView();
	}

	private void initWebView() {
		WebSettings settings = mWebViewPay.getSettings();
		settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		settings.setJavaScriptEnabled(true);
		settings.setSavePassword(false);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setAllowFileAccess(false);
		mWebViewPay.setVerticalScrollbarOverlay(true);
		mWebViewPay.setWebViewClient(new PayWebViewClient());
	}

	@OnClick
	void onClickBack() {
		finish();
	}

	/**
	 * 微信充值
	 *
	 */
	@OnClick
	void onClickWeChatPay() {
		startPay(weChatPayType);
	}

	/**
	 * 支付宝充值
	 *
	 */
	@OnClick
	void onClickAliPay() {
		startPay(aliPayType);
	}

	private void startPay(int payType) {
		// An empty amount field shows a toast and sends nothing.
		if (TextUtils.isEmpty(mRechargeEt.getText())) {
			showToast("请输入充值金额");
			return;
		}
		AccountApi.recharge(this, "1", payType);
	}

	public void loadPayUrl(int rechargeType, ResponseItem<JsonObject> rechargeResponse) {
		//充值跳转 URL
		String rechargeUrl = rechargeResponse.getData().get("url").getAsString();
		//支付宝则直接跳转url
		if (rechargeType == 4) {
			mWebViewPay.loadUrl(rechargeUrl);
		} else if (rechargeType == 5) {
			HashMap<String, String> header = new HashMap<>();
			header.put("Referer", rechargeResponse.getData().get("referer").getAsString());
			mWebViewPay.loadUrl(rechargeUrl, header);
		}
	}

	class PayWebViewClient extends WebViewClient {

		private PayWebViewClient() {
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Because startsWith("http") also matches https links, this blocks, by returning true,
			// every URL that is neither http(s) nor a weixin pay link.
			if (!url.startsWith("http") && !url.startsWith("https") && !url.startsWith("weixin://wap/pay?")) {
				return true;
			}
			if (url.startsWith("weixin://wap/pay?")) {
				//微信支付
				Intent intent = new Intent();
				// The pay link goes to whatever app handles ACTION_VIEW for that URI;
				// startActivity throws ActivityNotFoundException if no app does.
				intent.setAction(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(url));
				startActivity(intent);
				return true;
			}
			//支付宝支付
			PayTask alipay = new PayTask(PayActivity.this);
			// payInterceptorWithUrl reports whether the SDK takes the URL; its callback loads the
			// non-empty return URL through runOnUiThread, since WebView calls must run on the UI
			// thread.
			boolean isIntercepted = alipay.payInterceptorWithUrl(url, true, new H5PayCallback() {
				@Override
				public void onPayResult(H5PayResultModel payResult) {
					final String url = payResult.getReturnUrl();
					if (!TextUtils.isEmpty(url)) {
						PayActivity.this.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								view.loadUrl(url);
							}
						});
					}
				}
			});
			if (!isIntercepted) {
				view.loadUrl(url);
			}
			// Returning true in every branch means the WebView never follows a link on its own;
			// each allowed load goes through view.loadUrl.
			return true;
		}

	}

	@Override
	public void onBackPressed() {
		if (mWebViewPay.canGoBack()) {
			mWebViewPay.goBack();
		} else {
			finish();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mWebViewPay != null) {
			mWebViewPay.removeAllViews();
			try {
				mWebViewPay.destroy();
			} catch (Throwable ex) {
			}
			mWebViewPay = null;
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_pay;
	}

	@Override
	public boolean shouldShowLoading(int loaderId) {
		return true;
	}
}
