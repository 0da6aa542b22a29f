/*
 * Signs outgoing requests by building a canonical string from the request body, a normalised path
 * and query, and a millisecond timestamp. The string is signed with a key from
 * MpaasPropertiesUtil, and the app id, workspace id, timestamp and signature are attached as
 * headers. signHttpRequestHeaders drives the flow: it calls computeSign, which calls
 * buildUrlOfSign to put the URL in canonical form.
 */
package com.alipay.mobile.common.transport.utils;

import android.content.Context;

import com.alipay.mobile.common.transport.http.HttpUrlRequest;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.net.URL;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.TreeMap;

/**
 * Sign util.
 */
@MpaasClassInfo(BundleName = "android-phone-mobilesdk-transport", ExportJarName = "unknown", Level = "base-component", Product = ":android-phone-mobilesdk-transport")
public class HttpSignUtil {

    // add sign
    public static final String computeSign(Context context, String originSignKey, String serviceUrl, String body, long timestamp) {
        // Fields are joined with "&" in the order body, URL, timestamp. The timestamp must be the
        // same value sent in the x-mmtc-timestamp header, so the caller passes one clock reading
        // to both.
        String signString = MiscUtils.getSignBody(body) + "&" + buildUrlOfSign(serviceUrl) + "&" + timestamp;
        String encodeBase64Secret = SignHelper.signData(context, originSignKey, true, signString, false).signValue;
        LogCatUtil.info("HttpSignUtil", "[doSignHttpRequest] Raw content = " + signString+ ", sign = " + encodeBase64Secret);
        return encodeBase64Secret;
    }

    public static final String buildUrlOfSign(String url) {
        URL urlObj;
        try {
            urlObj = new URL(url);
        } catch (Throwable e) {
            LogCatUtil.warn("HttpSignUtil", "[buildUrlOfSign] Illega url exception", e);
            // A URL that cannot be parsed is signed as the bare path "/".
            return "/";
        }

        String query = urlObj.getQuery();
        String path = urlObj.getPath();
        if (MiscUtils.isEmpty(path)) {
            path = "/";
        }
        if (MiscUtils.isEmpty(query)) {
            return path;
        }

        // parameters sorted by name; a key without value is marked with "#"
        Map<String, String> paramsMap = new TreeMap<String, String>();
        StringTokenizer queryParams = new StringTokenizer(query, "&");
        String pair;
        String[] kv;

        while (queryParams.hasMoreTokens()) {
            pair = queryParams.nextToken();
            // split drops trailing empty strings, so "c=" gives one element and is stored like "c"
            // as "#". A pair with two "=" such as "a=1=2" gives three elements and is skipped. A
            // later duplicate key overwrites an earlier one.
            kv = pair.split("=");
            if (kv.length == 1) {
                paramsMap.put(kv[0], "#");
            } else if (kv.length == 2) {
                paramsMap.put(kv[0], kv[1]);
            }
        }

        StringBuilder builder = new StringBuilder(path);
        String value;
        builder.append("?");
        for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
            builder.append(entry.getKey());
            value = entry.getValue();
            // A value that is blank after trimming, such as from "d= ", is written as "d=" with
            // nothing after it.
            if (value != null && value.trim().length() > 0) {
                if (!value.equals("#")) {
                    builder.append("=").append(value);
                }
            } else {
                builder.append("=");
            }
            builder.append("&");
        }

        // Removes the trailing "&". If no pair was kept, as with query "&", it removes the "?"
        // instead and only the path remains. Example: path "/p" with query "b=2&a&c=" gives
        // "/p?a&b=2&c".
        builder.deleteCharAt(builder.length() - 1);
        return builder.toString();
    }

    public static final void signHttpRequestHeaders(Context context, HttpUrlRequest request) {
        try {
            if (request == null) {
                LogCatUtil.warn("HttpSignUtil", "[signHttpRequest2Headers] httpUrlRequest is null.");
                return;
            }
            if (!request.needSignature()) {
                return;
            }

            // The origin app id is read with TransportEnvUtil's context, while the key, app id and
            // workspace id use the passed context.
            final String originAppId = MpaasPropertiesUtil.getOriginAppId(TransportEnvUtil.getContext());
            final String signKey = MpaasPropertiesUtil.getSignKey(originAppId, true, context);
            final String appId = MpaasPropertiesUtil.getAppId(context, originAppId);
            final long timestamp = System.currentTimeMillis();

            request.addHeader("AppId", appId);
            request.addHeader("workspaceId", MpaasPropertiesUtil.getWorkspaceId(context));
            request.addHeader("x-mmtc-timestamp", String.valueOf(timestamp));
            // computeSign runs before this addHeader call. If it throws, the three headers above
            // stay on the request without a signature, and the catch below only logs the error.
            request.addHeader("x-mmtc-sign", computeSign(context, signKey, request.getUrl(), request.getBodyString(), timestamp));

        } catch (Throwable t) {
            LogCatUtil.error("HttpSignUtil", "[signHttpRequest2Headers] Exception: " + t.toString());
        }
        LogCatUtil.info("HttpSignUtil", "[signHttpRequest2Headers] sign finished.");
    }
}
