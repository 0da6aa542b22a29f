// Stand-in for the QQ wallet open-pay SDK: no QQ wallet on this device, so no payment is made.
package com.tencent.mobileqq.openpay.api;

import android.content.Context;

public class OpenApiFactory {
    /** No QQ wallet answers on this device: intents carry no pay response. */
    public static IOpenApi getInstance(Context context, String appId) {
        return (intent, listener) -> false;
    }
}
