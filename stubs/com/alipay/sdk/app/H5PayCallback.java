// Stand-in for the Alipay pay SDK: no Alipay on this device; every payment answers "6001" (cancelled, unpaid).
package com.alipay.sdk.app;

import com.alipay.sdk.util.H5PayResultModel;

public interface H5PayCallback {
    void onPayResult(H5PayResultModel result);
}
