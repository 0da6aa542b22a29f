// Stand-in for the Alipay mPaaS face-verify SDK: no verification service is reached.
package com.alipay.mobile.android.verify.sdk;

import android.content.Context;

public class MPVerifyService {
    private static boolean setUp;
    private static boolean agreed;

    public static void setup(Context context) {
        setUp = true;
    }

    public static void markUserAgreedPrivacyPolicy(Context context) {
        agreed = true;
    }
}
