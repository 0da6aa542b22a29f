package com.valvavia.internetbar.sdk.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.valvavia.internetbar.sdk.R;
import com.valvavia.internetbar.sdk.config.extra.ExtraKeys;
import com.valvavia.internetbar.sdk.common.PayListenerProvider;
import com.valvavia.internetbar.sdk.common.PayServiceListener;
import com.valvavia.internetbar.sdk.http.HttpUtils;
import com.valvavia.internetbar.sdk.http.ResponseItemApp;

import java.util.HashMap;
import java.util.Map;

import com.alipay.sdk.util.H5PayResultModel;

/**
 * 充值
 */

public class PayActivity extends BaseActivity {

    private TextView titleView;
    private ImageView backButton;
    private TextView rechargeItem1;
    private TextView rechargeItem2;
    private TextView rechargeItem3;
    private TextView rechargeItem4;
    private LinearLayout otherContainer;
    private EditText rechargeEdit;
    private TextView priceView;
    private TextView payButton;
    private LinearLayout alipayContainer;
    private LinearLayout wechatContainer;
    private ImageView alipayImage;
    private ImageView wechatImage;
    private WebView payWebView;
    private ImageView inviteImage;
    /**
     * Looked up by the listener-id extra and may be null; both places that use it check for null
     * first.
     */
    private PayServiceListener listener;

    /**
     * Created on the main thread with the activity, so the delayed status query runs on the UI
     * thread.
     */
    private Handler handler = new Handler();
    private QueryRunnable queryTask;

    private String token;
    /**
     * Amount in yuan. The default 50 matches the first preset, and 0 means the custom option is
     * chosen but nothing valid has been typed yet.
     */
    private double amount = 50;
    /**
     * 4 is set by the alipay container and 5 by the wechat container; loadPayUrl branches on the
     * same two codes.
     */
    private int payType = 4;
    /**
     * Id of the recharge created by the server, stored by loadPayUrl for the status query.
     */
    private int rechargeId;
    /**
     * Set when the user is sent to a payment app or a return URL is loaded, and consumed by the
     * next onResume.
     */
    private boolean pendingReturn = false;
    /**
     * Times the user has confirmed payment after a non-success status result; handleQueryResult
     * stops asking at 3.
     */
    private int retryCount;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_sdk;
    }

    @Override
    protected boolean isTitleVisible(int titleType) {
        // The title bar is shown for every title type.
        return true;
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleView = (TextView) findViewById(R.id.nav_title);
        backButton = (ImageView) findViewById(R.id.back);
        rechargeItem1 = (TextView) findViewById(R.id.recharge_item1);
        rechargeItem2 = (TextView) findViewById(R.id.recharge_item2);
        rechargeItem3 = (TextView) findViewById(R.id.recharge_item3);
        rechargeItem4 = (TextView) findViewById(R.id.recharge_item4);
        otherContainer = (LinearLayout) findViewById(R.id.other_contain);
        rechargeEdit = (EditText) findViewById(R.id.recharge_edit);
        priceView = (TextView) findViewById(R.id.price_tv);
        payButton = (TextView) findViewById(R.id.pay_tv);
        alipayContainer = (LinearLayout) findViewById(R.id.alipay_contain);
        wechatContainer = (LinearLayout) findViewById(R.id.wechat_contain);
        alipayImage = (ImageView) findViewById(R.id.alipay_img);
        wechatImage = (ImageView) findViewById(R.id.wechat_img);
        payWebView = (WebView) findViewById(R.id.webview_pay);
        inviteImage = (ImageView) findViewById(R.id.invite_img);
    }

    @Override
    protected void initData() {
        // Without extras, listener and token stay null and the request goes out without a token.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            listener = PayListenerProvider.getListener(extras.getInt(ExtraKeys.getListenerIdKey()));
            token = extras.getString(ExtraKeys.getTokenKey());
        }
        titleView.setText("充值");
        // %s on a double prints its Java string form, for example ￥50.0.
        priceView.setText(String.format("￥%s", amount));

        initWebView();
    }

    private void initWebView() {
        WebSettings webSettings = payWebView.getSettings();
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setJavaScriptEnabled(true);
        // No password saving and no file: access for the payment page.
        webSettings.setSavePassword(false);
        // Lets the payment page's script open windows without a user gesture.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(false);
        payWebView.setVerticalFadingEdgeEnabled(true);
        payWebView.setWebViewClient(new PayWebViewClient());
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

        // Each preset sets a fixed amount, hides the custom input, and highlights itself while
        // resetting the other three to the normal style.
        rechargeItem1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                amount = 50;
                otherContainer.setVisibility(View.GONE);
                rechargeItem1.setTextColor(getResources().getColor(android.R.color.white));
                rechargeItem1.setBackgroundResource(R.drawable.shape_recharge_frame_press);
                rechargeItem2.setTextColor(getResources().getColor(R.color.recharge_text_color));
                rechargeItem2.setBackgroundResource(R.drawable.shape_recharge_frame_normal);
                rechargeItem3.setTextColor(getResources().getColor(R.color.recharge_text_color));
                rechargeItem3.setBackgroundResource(R.drawable.shape_recharge_frame_normal);
                rechargeItem4.setTextColor(getResources().getColor(R.color.recharge_text_color));
                rechargeItem4.setBackgroundResource(R.drawable.shape_recharge_frame_normal);
                priceView.setText(String.format("￥%s", amount));
            }
        });
        rechargeItem2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                amount = 100;
                otherContainer.setVisibility(View.GONE);
                rechargeItem2.setTextColor(getResources().getColor(android.R.color.white));
                rechargeItem2.setBackgroundResource(R.drawable.shape_recharge_frame_press);
                rechargeItem1.setTextColor(getResources().getColor(R.color.recharge_text_color));
                rechargeItem1.setBackgroundResource(R.drawable.shape_recharge_frame_normal);
                rechargeItem3.setTextColor(getResources().getColor(R.color.recharge_text_color));
                rechargeItem3.setBackgroundResource(R.drawable.shape_recharge_frame_normal);
                rechargeItem4.setTextColor(getResources().getColor(R.color.recharge_text_color));
                rechargeItem4.setBackgroundResource(R.drawable.shape_recharge_frame_normal);
                priceView.setText(String.format("￥%s", amount));
            }
        });
        rechargeItem3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                amount = 200;
                otherContainer.setVisibility(View.GONE);
                rechargeItem3.setTextColor(getResources().getColor(android.R.color.white));
                rechargeItem3.setBackgroundResource(R.drawable.shape_recharge_frame_press);
                rechargeItem1.setTextColor(getResources().getColor(R.color.recharge_text_color));
                rechargeItem1.setBackgroundResource(R.drawable.shape_recharge_frame_normal);
                rechargeItem2.setTextColor(getResources().getColor(R.color.recharge_text_color));
                rechargeItem2.setBackgroundResource(R.drawable.shape_recharge_frame_normal);
                rechargeItem4.setTextColor(getResources().getColor(R.color.recharge_text_color));
                rechargeItem4.setBackgroundResource(R.drawable.shape_recharge_frame_normal);
                priceView.setText(String.format("￥%s", amount));
            }
        });
        rechargeItem4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choosing the custom option zeroes the amount. Text already in the field only
                // counts again once it is edited, because no text change fires here.
                amount = 0;
                otherContainer.setVisibility(View.VISIBLE);
                rechargeItem4.setTextColor(getResources().getColor(android.R.color.white));
                rechargeItem4.setBackgroundResource(R.drawable.shape_recharge_frame_press);
                rechargeItem1.setTextColor(getResources().getColor(R.color.recharge_text_color));
                rechargeItem1.setBackgroundResource(R.drawable.shape_recharge_frame_normal);
                rechargeItem2.setTextColor(getResources().getColor(R.color.recharge_text_color));
                rechargeItem2.setBackgroundResource(R.drawable.shape_recharge_frame_normal);
                rechargeItem3.setTextColor(getResources().getColor(R.color.recharge_text_color));
                rechargeItem3.setBackgroundResource(R.drawable.shape_recharge_frame_normal);
                priceView.setText(String.format("￥%s", amount));
            }
        });
        rechargeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                CharSequence temp = s;
                try {
                    // Limits input to two decimals and six whole digits, rewriting the field when
                    // either limit is exceeded. setText re-enters this watcher with the trimmed
                    // text, which then passes unchanged. Example: in "12.345" three digits follow
                    // the dot, so it becomes "12.34". In "1234567.5" the dot is at index 7, so it
                    // becomes "123456.5".
                    if (s.toString().contains(".")) {
                        if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                            temp = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                            rechargeEdit.setText(temp);
                            rechargeEdit.setSelection(temp.length());
                        } else if (s.toString().indexOf(".") > 6) {
                            s = String.format("%s%s", s.toString().subSequence(0, 6),
                                    s.toString().subSequence(s.toString().indexOf("."), s.length()));
                            temp = s;
                            rechargeEdit.setText(s);
                            rechargeEdit.setSelection(s.length());
                        }
                    } else {
                        // Without a dot, "1234567" is cut to "123456".
                        if (s.length() > 6) {
                            temp = s.toString().subSequence(0, 6);
                            rechargeEdit.setText(temp);
                            rechargeEdit.setSelection(temp.length());
                        }
                    }
                    // An empty field gives 0. Text that is not a number, such as a lone ".",
                    // throws inside the try and leaves amount at its previous value.
                    amount = Double.parseDouble(String.valueOf(TextUtils.isEmpty(temp) ? 0 : temp));
                    priceView.setText(String.format("￥%s", amount));
                } catch (Exception e) {

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        alipayContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alipayImage.setImageResource(R.drawable.selected_yes);
                wechatImage.setImageResource(R.drawable.selected_no);
                payType = 4;
            }
        });
        wechatContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wechatImage.setImageResource(R.drawable.selected_yes);
                alipayImage.setImageResource(R.drawable.selected_no);
                payType = 5;
            }
        });
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 0 covers an empty field or a just-chosen custom option; 0.5 passes the first
                // check and is stopped by the second.
                if (amount == 0) {
                    rechargeEdit.setError("请输入金额");
                    return;
                } else if (amount < 1) {
                    rechargeEdit.setError("充值金额不能小于1元");
                    return;
                }
                // Only amounts of at least 1 reach the request, which sends the token, payType and
                // amount held at this moment.
                requestRecharge();
            }
        });
        inviteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onInvite();
            }
        });
    }

    private void requestRecharge() {
        HttpUtils.requestRecharge(this, token, payType, amount);
    }

    /**
     * Reads id and url from the response data, plus referer for type 5. Gson's JsonObject.get
     * returns null for a missing key, so a response without them throws here. Type 4 loads the URL
     * directly and type 5 sends the referer as a Referer header. Any other type only records the
     * id.
     */
    public void loadPayUrl(int type, ResponseItemApp<JsonObject> entity) {
        rechargeId = entity.getData().get("id").getAsInt();
        String url = entity.getData().get("url").getAsString();
        if (type == 4) {
            payWebView.loadUrl(url);
        } else if (type == 5) {
            Log.i("SdkDebug", "updateRecharge: " + url);
            Map<String, String> map = new HashMap<>();
            map.put("Referer", entity.getData().get("referer").getAsString());
            payWebView.loadUrl(url, map);
        }
    }

    class PayWebViewClient extends WebViewClient {
        private PayWebViewClient() {
        }

        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, String url) {
            Log.i("SdkDebug", "shouldOverrideUrlLoading: " + url);
            if (url.startsWith("weixin://wap/pay?")) {
                // Set before leaving so the status query runs when the user comes back to this
                // screen.
                pendingReturn = true;

                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));

                startActivity(intent);
                return true;
            }
            PayTask task = new PayTask(PayActivity.this);
            boolean isIntercepted = task.payInterceptorWithUrl(url, true, new H5PayCallback() {
                @Override
                public void onPayResult(final H5PayResultModel result) {
                    // An empty return URL leaves the page as it is and does not set pendingReturn.
                    // A non-empty one is loaded through runOnUiThread because WebView calls must
                    // run on the UI thread.
                    final String url = result.getReturnUrl();
                    if (!TextUtils.isEmpty(url)) {
                        PayActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                pendingReturn = true;
                                view.loadUrl(url);
                            }
                        });
                    }
                }
            });
            /**
             * 判断是否成功拦截
             * 若成功拦截，则无需继续加载该URL；否则继续加载
             */
            if (!isIntercepted) {
                view.loadUrl(url);
            }

            return true;
        }
    }

    /**
     * On "success" the listener is told and the activity finishes. Otherwise, while retryCount is
     * under 3, a dialog asks whether the payment went through. Confirming increments the count and
     * queries again; declining only closes the dialog and leaves the screen open. Starting from 0,
     * each of the first three confirmations re-queries, and a fourth non-success result skips the
     * dialog, shows a toast and finishes.
     */
    public void handleQueryResult(ResponseItemApp<JsonObject> entity) {
        boolean success = TextUtils.equals(entity.getData().get("status").getAsString(),
                "success");
        if (success) {
            if (listener != null)
                listener.onSuccess();
        } else {
            if (retryCount < 3) {
                AlertDialog.Builder builder = new AlertDialog.Builder(PayActivity.this);
                builder.setTitle("提示");
                builder.setMessage("支付状态查询失败，请确认是否支付成功");
                builder.setPositiveButton("支付成功", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        retryCount++;
                        queryRechargeStatus();
                        dialog.dismiss();
                    }
                });
                builder.setNegativeButton("支付失败", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.show();
                // Keeps the activity open while the dialog is showing.
                return;
            }
            showToast("支付状态查询失败,请稍后重试");
        }
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a query still waiting in the handler so it does not run after the activity is
        // destroyed.
        if (queryTask != null) {
            handler.removeCallbacks(queryTask);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pendingReturn) {
            /**
             * 从支付页面返回后，延迟500ms查询支付结果
             */
            queryTask = new QueryRunnable();
            handler.postDelayed(queryTask, 500);
            // Cleared straight away so later resumes do not query again until a new payment
            // hand-off sets it.
            pendingReturn = false;
        }
    }

    private void queryRechargeStatus() {
        // Queries the recharge stored by loadPayUrl; rechargeId is still 0 if no pay URL has been
        // loaded.
        HttpUtils.requestRechargeQuery(this, token, rechargeId, 1);
    }

    /**
     * A named Runnable so onDestroy can remove this exact task from the handler.
     */
    class QueryRunnable implements Runnable {
        private QueryRunnable() {
        }

        @Override
        public void run() {
            queryRechargeStatus();
        }
    }
}
