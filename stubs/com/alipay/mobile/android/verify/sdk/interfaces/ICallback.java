// Stand-in for the mPaaS face-verify SDK's result callback: the SDK's answer for one face check.
package com.alipay.mobile.android.verify.sdk.interfaces;

import java.util.Map;

public interface ICallback {
    void onResponse(Map<String, String> response);
}
