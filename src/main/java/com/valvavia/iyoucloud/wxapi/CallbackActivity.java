/*
 * Receives the outcome of a QQ Wallet payment, which arrives as an intent, and passes it to the
 * rest of the app as a PayEvent on the default EventBus. onCreate builds the open API object that
 * onNewIntent reuses, so onCreate must run first. Both methods hand the intent to handleIntent
 * with this activity as listener, which leads to onOpenResponse. Only a PayResponse posts an event
 * and closes the activity.
 */
package com.valvavia.iyoucloud.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.blankj.utilcode.util.LogUtils;
import com.valvavia.sly.android.common.NativePayHelper;
import com.valvavia.sly.android.event.PayEvent;
import com.tencent.mobileqq.openpay.api.IOpenApi;
import com.tencent.mobileqq.openpay.api.IOpenApiListener;
import com.tencent.mobileqq.openpay.api.OpenApiFactory;
import com.tencent.mobileqq.openpay.data.base.BaseResponse;
import com.tencent.mobileqq.openpay.data.pay.PayResponse;

import org.greenrobot.eventbus.EventBus;

public class CallbackActivity extends Activity implements IOpenApiListener {
    private static final String TAG = "CallbackActivity";
    public String appId = "YOUR_QQ_APP_ID"; // QQ钱包ID
    /**
     * Null until onCreate assigns it; onNewIntent depends on that having happened.
     */
    public IOpenApi api;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = OpenApiFactory.getInstance(this, appId);
        // Passing this as the listener routes the parsed result to onOpenResponse below.
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls return this newer intent instead
        // of the one that launched the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onOpenResponse(BaseResponse response) {
        // A null response is only logged, and the activity stays open because finish is never
        // reached.
        if (response == null) {
            LogUtils.i(TAG, "<func: onOpenResponse> : " + "response is null.");
            return;
        }
        LogUtils.i(TAG, "<func: onOpenResponse> code: " + response.retCode);
        // Responses of any other type are logged by code only and also leave the activity open.
        if (response instanceof PayResponse) {
            PayResponse payResponse = (PayResponse) response;
            String msg = " apiName:" + payResponse.apiName
                    + " serialnumber:" + payResponse.serialNumber
                    + " isSucess:" + payResponse.isSuccess()
                    + " retCode:" + payResponse.retCode
                    + " retMsg:" + payResponse.retMsg;
            if (payResponse.isSuccess()) {
                LogUtils.i(TAG, "<func: onOpenResponse> : payResponse.isSuccess():true");
                if (!payResponse.isPayByWeChat()) {// QQ钱包支付结果参数
                    msg += " transactionId:" + payResponse.transactionId
                            + " payTime:" + payResponse.payTime
                            + " callbackUrl:" + payResponse.callbackUrl
                            + " totalFee:" + payResponse.totalFee
                            + " spData:" + payResponse.spData;
                }
                // Success posts code 0, tagged with NativePayHelper.class as the event's source
                // type; failure below posts 1 with the same tag.
                EventBus.getDefault().post(new PayEvent(NativePayHelper.class, 0));
            } else {
                EventBus.getDefault().post(new PayEvent(NativePayHelper.class, 1));
                LogUtils.i(TAG, "<func: onOpenResponse> : payResponse.isSuccess():false");
            }
            // Runs after either branch, so one PayResponse closes the activity whatever its
            // outcome.
            finish();
        }
    }
}
