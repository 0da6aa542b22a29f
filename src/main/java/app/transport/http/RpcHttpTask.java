/*
 * Sends one POST request over HttpURLConnection and turns the reply into a TransportResponse,
 * wrapping every failure in an HttpException. call() and execute() drive doRequest, which opens
 * and configures the connection, sends the body through sendRequest (gzip above gzipThreshold),
 * builds the response in readResponse and closes the connection in every case. execute maps each
 * exception type to a numeric code, and handleException rethrows it, stores it in lastException
 * and turns any failure of a cancelled request into code 13. The HttpUrlRequest supplies URL,
 * headers, body, parameters and cancel state, and it is polled for cancellation while the body is
 * read.
 */
package app.transport.http;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import app.transport.core.TransportResponse;
import app.transport.stats.RequestStats;

import com.alipay.mobile.common.transport.http.HttpException;
import com.alipay.mobile.common.transport.http.HttpUrlHeader;
import com.alipay.mobile.common.transport.http.HttpUrlRequest;
import com.alipay.mobile.common.transport.http.HttpUrlResponse;
import com.alipay.mobile.common.transport.utils.LogCatUtil;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.UnknownHostException;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLPeerUnverifiedException;

import org.apache.http.Header;
import org.apache.http.NoHttpResponseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.ConnectionPoolTimeoutException;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.entity.InputStreamEntity;

@MpaasClassInfo(BundleName = "android-phone-mobilesdk-transport", ExportJarName = "unknown", Level = "base-component", Product = ":android-phone-mobilesdk-transport")
public class RpcHttpTask implements Callable<TransportResponse> {
    private static final String TAG = "LiteRpcHttpWorker";
    // Request bodies longer than this many bytes are sent gzip-compressed.
    public static long gzipThreshold = 160;
    /**
     * Filled lazily by getOperationType, which doRequest calls first, and later read by
     * logResponse; stays null or empty when the request has no operationType parameter.
     */
    public String operationType;
    public RequestStats stats;
    public Context context;
    public HttpUrlRequest request;
    /**
     * Holds the HttpException most recently built and thrown by handleException; it is set only on
     * failure.
     */
    public HttpException lastException;

    public RpcHttpTask(Context context, HttpUrlRequest httpUrlRequest) {
        this.stats = new RequestStats();
        this.request = httpUrlRequest;
        this.context = context;
    }

    /**
     * Leaves context null; nothing in this class reads context.
     */
    public RpcHttpTask(HttpUrlRequest httpUrlRequest) {
        this.stats = new RequestStats();
        this.request = httpUrlRequest;
    }

    /**
     * Any Throwable from the TLS helper is logged and swallowed, so the request still proceeds.
     */
    public static void enableExtensions(HttpURLConnection httpURLConnection) {
        try {
            com.alipay.mobile.common.transport.http.TlsExtensionUtil.enableExtensions(httpURLConnection, false);
        } catch (Throwable e) {
            LogCatUtil.error(TAG, "[enableExtensions] Exception = " + e.toString());
        }
    }

    /**
     * Errors from the cache setting are only logged, never thrown, so configuration continues.
     */
    public static void disableCache(HttpURLConnection httpURLConnection) {
        try {
            if (httpURLConnection.getUseCaches()) {
                httpURLConnection.setUseCaches(false);
            }
        } catch (Exception e) {
            LogCatUtil.error(TAG, "setUseCaches2False exception=" + e.getMessage());
        }
    }

    /**
     * Each step is guarded so a failure in one does not stop the next. doRequest's finally may
     * pass a null connection when opening the URL failed; the first two steps then fail with a
     * caught NullPointerException, and disconnect is guarded by the null check. getInputStream on
     * a non-200 reply throws and is likewise ignored.
     */
    public static void closeConnection(HttpURLConnection httpURLConnection) {
        try {
            OutputStream outputStream = httpURLConnection.getOutputStream();
            if (outputStream != null) {
                outputStream.close();
            }
        } catch (Throwable th) {
        }
        try {
            InputStream inputStream = httpURLConnection.getInputStream();
            if (inputStream != null) {
                inputStream.close();
            }
        } catch (Throwable th) {
        }
        if (httpURLConnection != null) {
            try {
                httpURLConnection.disconnect();
            } catch (Throwable th) {
            }
        }
    }

    /**
     * handleException always throws, so each catch ends by throwing an HttpException and the
     * method either returns a response or throws. The finally block logs the response (skipped
     * when null) and the elapsed milliseconds from SystemClock.elapsedRealtime, which is
     * unaffected by wall-clock changes.
     */
    public final TransportResponse execute() throws HttpException {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        TransportResponse response = null;
        try {
            response = doRequest();
            return response;
        } catch (HttpException e) {
            handleException("HttpException", e.getCode(), e);
            return null;
        } catch (URISyntaxException e) {
            handleException("URISyntaxException", 10, e);
            return null;
        } catch (SSLHandshakeException e) {
            handleException("SSLHandshakeException", 2, e);
            return null;
        } catch (SSLPeerUnverifiedException e) {
            handleException("SSLPeerUnverifiedException", 2, e);
            return null;
        } catch (SSLException e) {
            handleException("SSLException", 2, e);
            return null;
        } catch (GeneralSecurityException e) {
            // Uses the concrete subclass name, so a CertificateException is logged under its own
            // name rather than the base type.
            handleException(e.getClass().getSimpleName(), 2, e);
            return null;
        } catch (ConnectionPoolTimeoutException e) {
            handleException("ConnectionPoolTimeoutException", 3, e);
            return null;
        } catch (ConnectTimeoutException e) {
            handleException("ConnectTimeoutException", 3, e);
            return null;
        } catch (SocketTimeoutException e) {
            handleException("SocketTimeoutException", 4, e);
            return null;
        } catch (NoHttpResponseException e) {
            handleException("NoHttpResponseException", 5, e);
            return null;
        } catch (HttpHostConnectException e) {
            handleException("HttpHostConnectException", 8, e);
            return null;
        } catch (ClientProtocolException e) {
            handleException("ClientProtocolException", 0, e);
            return null;
        } catch (UnknownHostException e) {
            handleException("UnknownHostException", 9, e);
            return null;
        } catch (IOException e) {
            handleException("IOException", 6, e);
            return null;
        } catch (NullPointerException e) {
            // NullPointerException, any other Throwable and ClientProtocolException all map to
            // code 0.
            handleException("NullPointerException", 0, e);
            return null;
        } catch (Throwable e) {
            handleException("Throwable", 0, e);
            return null;
        } finally {
            logResponse(response);
            LogCatUtil.info(TAG, "Rpc task finished. cost time = " + (SystemClock.elapsedRealtime() - elapsedRealtime));
        }
    }

    /**
     * Code and message come from th itself when it is an HttpException, otherwise from the passed
     * code and th.toString(). Example: a SocketTimeoutException (code 4) on a cancelled request
     * becomes code 13 with getCancelMsg(), while a 404 from readResponse on a live request stays
     * 404 with its message. The new exception wraps th as its cause.
     */
    public final void handleException(String exceptionName, int code, Throwable th) throws HttpException {
        LogCatUtil.error(TAG, "processException, exception name = [" + exceptionName + "] code=[" + code + "] e=[" + th.toString() + "]", th);
        int errorCode = code;
        String message = th.toString();
        if (th instanceof HttpException) {
            HttpException httpException = (HttpException) th;
            errorCode = httpException.getCode();
            message = httpException.getMsg();
        }
        // A cancelled request is always reported with the cancel code and message.
        if (this.request.isCanceled() && errorCode != 13) {
            // The != 13 test keeps an existing cancel message, such as readResponse's one that
            // names the URL, instead of replacing it.
            errorCode = 13;
            message = this.request.getCancelMsg();
        }
        this.lastException = new HttpException(Integer.valueOf(errorCode), message, th);
        throw this.lastException;
    }

    /**
     * Logs thread id, operation type and headers only for an HttpUrlResponse; a null from a failed
     * call is skipped, and logging errors are swallowed so they cannot replace execute's result or
     * exception.
     */
    public final void logResponse(TransportResponse response) {
        if (response == null || !(response instanceof HttpUrlResponse)) {
            return;
        }
        try {
            HttpUrlHeader header = ((HttpUrlResponse) response).getHeader();
            LogCatUtil.info(TAG, String.format("threadid = %s; Response success. mOperationType=[%s] . response header=[%s].", Long.valueOf(Thread.currentThread().getId()), this.operationType, header != null ? header.toString() : "is null"));
        } catch (Throwable th) {
            LogCatUtil.error(TAG, "logResponseInfo ex= " + th.toString());
        }
    }

    /**
     * With a null body it returns before setDoOutput, so no body is written.
     */
    public final void sendRequest(HttpURLConnection httpURLConnection) throws IOException {
        byte[] bytes = this.request.getReqData();
        if (bytes == null) {
            LogCatUtil.warn(TAG, "[sendRequest] rawReqData is null.");
            return;
        }
        httpURLConnection.setDoOutput(true);
        // Example: a 161-byte body is compressed and a 160-byte one is sent raw. Content-Encoding
        // is set here, before getOutputStream, because HttpURLConnection rejects header changes
        // once the output stream has opened the connection.
        if (bytes.length > gzipThreshold) {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(byteArrayOutputStream);
            gZIPOutputStream.write(bytes);
            gZIPOutputStream.flush();
            try {
                // Closing finishes the gzip stream and writes its trailer; calling toByteArray
                // before this would return incomplete gzip data.
                gZIPOutputStream.close();
            } catch (Throwable th) {
            }
            byte[] byteArray = byteArrayOutputStream.toByteArray();
            try {
                gZIPOutputStream.close();
            } catch (Throwable th) {
            }
            bytes = byteArray;
            httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
        }
        httpURLConnection.getOutputStream().write(bytes);
        httpURLConnection.getOutputStream().flush();
        LogCatUtil.info(TAG, "[sendRequest] The request has been sent. body len = " + bytes.length);
    }

    /**
     * Redirects are disabled in doRequest, so any status other than 200, including 3xx, is thrown
     * as an HttpException carrying the status as code and the reason phrase as message.
     */
    public final TransportResponse readResponse(HttpURLConnection httpURLConnection) throws IOException, HttpException {
        int responseCode = httpURLConnection.getResponseCode();
        String responseMessage = httpURLConnection.getResponseMessage();
        LogCatUtil.info(TAG, "[obtainHttpUrlResponse] Accepted rpc response headers. responseCode = " + responseCode + ", responseMessage = " + responseMessage);
        if (responseCode != 200) {
            throw new HttpException(Integer.valueOf(responseCode), responseMessage);
        }
        InputStream inputStream = httpURLConnection.getInputStream();
        InputStreamEntity inputStreamEntity = new InputStreamEntity(inputStream, httpURLConnection.getContentLength());
        HttpUrlHeader httpUrlHeader = new HttpUrlHeader();
        Iterator<Map.Entry<String, List<String>>> entries = httpURLConnection.getHeaderFields().entrySet().iterator();
        while (entries.hasNext()) {
            Map.Entry<String, List<String>> entry = entries.next();
            String key = entry.getKey();
            // HttpURLConnection lists the status line under a null key, which is skipped here.
            if (key != null) {
                List<String> values = entry.getValue();
                if (!values.isEmpty()) {
                    Iterator<String> valueIterator = values.iterator();
                    while (valueIterator.hasNext()) {
                        httpUrlHeader.addHead(key, valueIterator.next());
                    }
                    // Only the first value of Content-Type or Content-Encoding is given to the
                    // entity, while every value still goes into the header object.
                    if (key.equalsIgnoreCase("Content-Type")) {
                        inputStreamEntity.setContentType(values.get(0));
                    } else if (key.equalsIgnoreCase("Content-Encoding")) {
                        inputStreamEntity.setContentEncoding(values.get(0));
                    }
                }
            }
        }
        // The raw stream goes through the library's ungzip helper together with the
        // Content-Encoding recorded above, before it is buffered.
        InputStream contentStream = com.alipay.mobile.common.transport.http.AndroidHttpClient.getUngzippedContent(inputStreamEntity.getContent(), inputStreamEntity.getContentEncoding());
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            // Copies in 100 KiB chunks into memory, so the whole body is held at once.
            byte[] buffer = new byte[102400];
            // Reading stops at the end of the stream or as soon as the request is cancelled.
            while (true) {
                int read = contentStream.read(buffer);
                if (read == -1 || this.request.isCanceled()) {
                    break;
                }
                byteArrayOutputStream.write(buffer, 0, read);
            }
            byteArrayOutputStream.flush();
            // A cancel seen mid-read ends the loop with partial data; this check discards that
            // data and throws code 13, which handleException leaves unchanged.
            if (this.request.isCanceled()) {
                throw new HttpException(Integer.valueOf(13), "Cancel request :" + this.request.getUrl() + ",cancelMsg:" + this.request.getCancelMsg());
            }
            byte[] byteArray = byteArrayOutputStream.toByteArray();
            try {
                contentStream.close();
            } catch (Throwable th) {
            }
            try {
                byteArrayOutputStream.close();
            } catch (Throwable th) {
            }
            return new HttpUrlResponse(httpUrlHeader, responseCode, responseMessage, byteArray);
        } catch (Throwable th) {
            if (contentStream != null) {
                try {
                    contentStream.close();
                } catch (Throwable ignored) {
                }
            }
            try {
                byteArrayOutputStream.close();
            } catch (Throwable ignored) {
            }
            throw th;
        }
    }

    /**
     * Opens the connection to the request URL with 9-second connect and read timeouts, POST, no
     * redirects and no caching, copies the request headers, then sends and reads. The finally
     * block closes the connection whether the call returns or throws.
     */
    public final TransportResponse doRequest() throws Exception {
        LogCatUtil.debug(TAG, "By Http/Https to request. operationType=" + getOperationType() + "  method=POST url=" + this.request.getUrl() + " allowRetry=" + this.request.allowRetry);
        HttpURLConnection httpURLConnection = null;
        try {
            httpURLConnection = (HttpURLConnection) new URL(this.request.getUrl()).openConnection();
            httpURLConnection.setConnectTimeout(9000);
            httpURLConnection.setReadTimeout(9000);
            httpURLConnection.setInstanceFollowRedirects(false);
            httpURLConnection.setRequestMethod("POST");
            disableCache(httpURLConnection);
            enableExtensions(httpURLConnection);
            ArrayList<Header> headers = this.request.getHeaders();
            for (Header header : headers) {
                httpURLConnection.addRequestProperty(header.getName(), header.getValue());
            }
            // setRequestProperty replaces earlier values, so these two override any same-named
            // header copied above, whereas addRequestProperty lets repeated caller headers
            // accumulate.
            httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
            httpURLConnection.setRequestProperty("Connection", "Keep-Alive");
            LogCatUtil.info(TAG, "[doCall] Request headers = " + headers.toString());
            sendRequest(httpURLConnection);
            return readResponse(httpURLConnection);
        } finally {
            closeConnection(httpURLConnection);
        }
    }

    @Override
    public TransportResponse call() throws HttpException {
        return execute();
    }

    /**
     * An empty parameter is never treated as cached, so every such call reads the request
     * parameter again and returns an empty string.
     */
    public String getOperationType() {
        if (!TextUtils.isEmpty(this.operationType)) {
            return this.operationType;
        }
        this.operationType = this.request.getParam("operationType");
        if (!TextUtils.isEmpty(this.operationType)) {
            return this.operationType;
        }
        return "";
    }
}
