// Stands in for the mPaaS transport's config helper TransportConfigUtil: the content an RPC signs is the
// content the caller passes (plainest form; the callers show no other shaping).
package com.alipay.mobile.common.transport.utils;

import android.content.Context;

public class TransportConfigUtil {
    public static String getSignContent(String content, boolean onlyKv, Context context) {
        return content;
    }
}
