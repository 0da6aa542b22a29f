package rpc.sign;

import android.content.Context;
import android.text.TextUtils;

import com.alipay.mobile.common.transport.config.TransportConfigureItem;
import com.alipay.mobile.common.transport.utils.TransportEnvUtil;
import com.alipay.mobile.common.transport.utils.CommonUtils;
import com.alipay.mobile.common.transport.utils.LogCatUtil;
import com.alipay.mobile.common.transport.utils.TransportConfigUtil;

import app.dtn.config.ConfigManager;

import perf.PerfLogEvent;
import perf.PerfLogger;

import n0.SignEngine;
import n0.SignRequest;
import n0.SignResult;

public class RpcSignUtil {
    public static final String TAG = "RpcSignUtil";

    /**
     * Never throws. Any failure while building content, signing or reporting is logged and turned
     * into SignResult.failure(), so callers only have to check the result.
     */
    public static SignResult sign(Context context, String serviceID, boolean onlykv, String appkey, boolean atlasOpen) {
        try {
            SignRequest signRequest = new SignRequest();
            String signContent = TransportConfigUtil.getSignContent(serviceID, onlykv, context);
            signRequest.content = signContent;
            signRequest.appKey = appkey;
            // signType becomes 2 only when every isSignEnabled check passes. Otherwise it keeps
            // whatever default SignRequest gives it.
            if (isSignEnabled(context, atlasOpen)) {
                signRequest.signType = 2;
            }
            SignResult signResult = SignEngine.execute(signRequest);
            // Reporting happens before the return and catches its own errors, so a failed report
            // never changes the result handed back.
            reportSignError(signRequest, signResult);
            return signResult;
        } catch (Throwable e) {
            LogCatUtil.warn(TAG, "signature ex= " + e.toString());
            return SignResult.failure();
        }
    }

    /**
     * All four conditions must hold. The config value must equal exactly "T", so a missing value
     * or any other string turns signing off.
     */
    public static boolean isSignEnabled(Context context, boolean lwpEnabled) {
        return CommonUtils.isSupported(context) && !CommonUtils.isRestricted(context) && lwpEnabled
                && TextUtils.equals(ConfigManager.getInstance().getString(TransportConfigureItem.SIGN_ATLAS_OPEN), "T");
    }

    /**
     * Only failed results are logged, and only when the app context is supported. Null or
     * successful results are ignored.
     */
    public static void reportSignError(SignRequest request, SignResult result) {
        try {
            Context appContext = TransportEnvUtil.getContext();
            if (!CommonUtils.isSupported(appContext)) {
                return;
            }
            if (result == null) {
                return;
            }
            if (result.isSuccess()) {
                return;
            }
            PerfLogEvent log = new PerfLogEvent();
            log.setModule("RPC");
            log.setEvent("SIGN_ERROR");
            log.setCategory("RPC");
            log.setLevel("INFO");
            log.setOperation("SIGN_ERROR");
            log.getParams().put("ERR_CODE", result.getErrorCode());
            log.getParams().put("SIGN_TYPE", String.valueOf(request.signType));
            LogCatUtil.debug(TAG, log.toString());
            PerfLogger.record(log);
        } catch (Throwable e) {
            LogCatUtil.warn(TAG, "reportSignException ex= " + e.toString());
        }
    }
}
