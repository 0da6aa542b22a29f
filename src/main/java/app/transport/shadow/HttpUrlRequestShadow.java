/*
 * Sends a copy of selected requests as a fire-and-forget shadow request. startShadowRequest builds
 * an APHttpUrlRequest from the original, tags both sides, chains a cancel hook so cancelling the
 * original also cancels the copy, and runs the copy on TransportExecutor. The shadow response is
 * only read to its end and closed; its content is discarded.
 */
package app.transport.shadow;

import android.text.TextUtils;

import aphttp.APHttpClient;
import aphttp.APHttpUrlRequest;

import com.alipay.mobile.common.transport.http.CancelInterceptor;
import com.alipay.mobile.common.transport.utils.LogCatUtil;
import com.alipay.mobile.common.transport.utils.TransportExecutor;
import com.alipay.mobile.common.transport.utils.CacheSwitchUtil;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import com.alipay.mobile.common.transport.http.HttpUrlRequest;
import com.alipay.mobile.common.transport.http.HttpUrlResponse;

import org.apache.http.Header;

@MpaasClassInfo(BundleName = "android-phone-mobilesdk-transport", ExportJarName = "unknown", Level = "base-component", Product = ":android-phone-mobilesdk-transport")
public class HttpUrlRequestShadow {
    public static APHttpUrlRequest createRequest(HttpUrlRequest request) {
        try {
            // Prefers the origin URL and falls back to the current URL when it is empty, then
            // copies method, headers, tags and the entity reference.
            APHttpUrlRequest apRequest = new APHttpUrlRequest(TextUtils.isEmpty(request.getOriginUrl()) ? request.getUrl() : request.getOriginUrl());
            apRequest.setRequestMethod(request.getRequestMethod());
            ArrayList headers = request.getHeaders();
            if (headers != null && headers.size() > 0) {
                Iterator it = headers.iterator();
                while (it.hasNext()) {
                    Header header = (Header) it.next();
                    apRequest.addHeader(header.getName(), header.getValue());
                }
            }
            Map<String, String> tags = request.getTags();
            if (tags != null && tags.size() > 0) {
                for (Map.Entry<String, String> entry : tags.entrySet()) {
                    apRequest.addTag((String) entry.getKey(), (String) entry.getValue());
                }
            }
            apRequest.setEntity(request.getEntity());
            return apRequest;
        } catch (Throwable e) {
            LogCatUtil.error("HttpUrlRequestShadow", "create APHttpUrlRequest error", e);
            // Any failure while copying yields null, which makes startShadowRequest skip the
            // shadow entirely.
            return null;
        }
    }

    /**
     * Reads the whole body through a reusable 4 KB buffer until end of stream and closes it. If
     * reading fails, the error is logged, the request is cancelled and the stream is still closed
     * in the finally block; close errors are only logged on both paths.
     */
    public static void consumeResponseBody(HttpUrlRequest request, HttpUrlResponse response) {
        InputStream inputStream = null;
        try {
            inputStream = response.getInputStream();
            if (inputStream != null) {
                // drain the body without keeping it
                byte[] buffer = new byte[4096];
                do {
                } while (inputStream.read(buffer, 0, buffer.length) != -1);
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Throwable closeError) {
                    LogCatUtil.error("HttpUrlRequestShadow", "close input stream error", closeError);
                }
            }
        } catch (Throwable e) {
            try {
                LogCatUtil.error("HttpUrlRequestShadow", "consumeResponseBody error", e);
                request.cancel();
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Throwable closeError) {
                        LogCatUtil.error("HttpUrlRequestShadow", "close input stream error", closeError);
                    }
                }
            }
        }
    }

    /**
     * Only requests that CacheSwitchUtil.isShadowHost accepts are copied; otherwise the call does
     * nothing.
     */
    public static void startShadowRequest(HttpUrlRequest request) {
        if (CacheSwitchUtil.isShadowHost(request)) {
            final APHttpUrlRequest createRequest = createRequest(request);
            if (createRequest != null) {
                // Tags let each side be told apart downstream: ORIGIN on the real request, CLONE
                // on the copy.
                request.addTag("CLONE_TYPE", "ORIGIN");
                createRequest.addTag("CLONE_TYPE", "CLONE");
                // The previous cancel callback is captured before replacement so the new hook can
                // still run it after cancelling the shadow; without this, installing the hook
                // would drop it.
                final CancelInterceptor originCallback = request.getCancelCallback();
                request.setCancelCallback(new CancelInterceptor() {
                    @Override
                    public final void cancel() {
                        // The isCanceled check avoids cancelling a shadow that already failed or
                        // was cancelled.
                        if (!createRequest.isCanceled()) {
                            LogCatUtil.info("HttpUrlRequestShadow", "origin request canceled, cancel the shadow request, shadow url:" + createRequest.getUrl());
                            createRequest.cancel();
                        }
                        if (originCallback != null) {
                            originCallback.cancel();
                        }
                    }
                });
                // The shadow is executed inside a Runnable handed to TransportExecutor.execute. Its errors cancel the
                // shadow and never reach the origin request.
                TransportExecutor.execute(new Runnable() {
                    @Override
                    public final void run() {
                        try {
                            // The copy is executed through APHttpClient and its response is then
                            // drained by handleShadowResponse.
                            HttpUrlResponse response = (HttpUrlResponse) APHttpClient.getInstance().execute(createRequest);
                            HttpUrlRequestShadow.handleShadowResponse(createRequest, response);
                        } catch (Throwable e) {
                            LogCatUtil.error("HttpUrlRequestShadow", "execute shadow request error", e);
                            if (!createRequest.isCanceled()) {
                                createRequest.cancel();
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Drains and closes the shadow response, cancelling the shadow request if reading fails.
     */
    public static void handleShadowResponse(HttpUrlRequest request, HttpUrlResponse response) {
        consumeResponseBody(request, response);
    }
}
