// Stands in for the mPaaS transport's context helper (here HttpContextUtil): recordExchange() records an
// exchange that ran outside the HttpClient in the context, as the client does for its own; isHttpOnly() =
// the cookie is HttpOnly.
package com.alipay.mobile.common.transport.utils;

import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.cookie.ClientCookie;
import org.apache.http.cookie.Cookie;
import org.apache.http.protocol.HttpContext;
import org.apache.http.protocol.HttpCoreContext;

public class HttpContextUtil {
    public static void recordExchange(HttpHost host, HttpRequest request, HttpResponse response, HttpContext context) {
        context.setAttribute(HttpCoreContext.HTTP_TARGET_HOST, host);
        context.setAttribute(HttpCoreContext.HTTP_REQUEST, request);
        context.setAttribute(HttpCoreContext.HTTP_RESPONSE, response);
    }

    public static boolean isHttpOnly(Cookie cookie) {
        return cookie instanceof ClientCookie && ((ClientCookie) cookie).containsAttribute("httponly");
    }
}
