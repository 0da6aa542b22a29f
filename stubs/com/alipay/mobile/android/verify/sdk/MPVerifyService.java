// Stand-in for the Alipay mPaaS face-verify SDK: no verification service is reached, and this host
// has no camera, so a face check ends without a capture.
package com.alipay.mobile.android.verify.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alipay.mobile.android.verify.sdk.interfaces.ICallback;

import java.util.HashMap;
import java.util.Map;

public class MPVerifyService {
    private static boolean setUp;
    private static boolean agreed;

    public static void setup(Context context) {
        setUp = true;
    }

    public static void markUserAgreedPrivacyPolicy(Context context) {
        agreed = true;
    }

    /** Runs the face check of certifyId: with no camera it answers a failure (the backend is then asked for the verdict). */
    public static void startVerifyService(Context context, String certifyId, ICallback callback) {
        Map<String, String> response = new HashMap<>();
        response.put("resultStatus", "4000");
        new Handler(Looper.getMainLooper()).post(() -> callback.onResponse(response));
    }
}
