// Stands in for the mPaaS transport's HttpWorker (its RPC subclass extends it). It runs one request
// through the transport's link (HttpManager): builds and signs the request (HttpSignUtil), sends it, and
// turns a 2xx answer into an HttpWorkerResponse (a 304 through processCode304, anything else an
// HttpException). Among the hooks the RPC subclass overrides: addRpcProtocolHeaders() adds protocol
// headers, specialRpcGoSpdy() picks the link, executeHttpClientRequest() sends, processResponseHeaders()
// reads the answer's headers, putSubCommonMonitor() adds monitor fields, canRetry() allows one retry on a
// network error, isUseSelfEncrypt() self-encryption (off here).
package com.alipay.mobile.common.transport.http;

import android.content.Context;
import android.text.TextUtils;

import com.alipay.mobile.common.transport.utils.HttpSignUtil;
import com.alipay.mobile.common.transport.utils.LogCatUtil;
import com.alipay.mobile.common.transport.utils.DataItemsUtil;

import context.NetContext;
import context.TransportContext;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.methods.RequestBuilder;
import org.apache.http.client.utils.URIUtils;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.Callable;

import worker.HttpWorkerResponse;
import worker.WorkerInputStream;

public class HttpWorker implements Callable<rpc.RpcRequest> {
    private static final String TAG = "HttpWorker";
    /** HttpException code of a network failure (as RpcHttpTask gives an IOException); 13 is a cancelled request. */
    public static final int NETWORK_ERROR = 6;

    public final HttpManager transport;
    public final Context context;
    public final HttpUrlRequest originRequest;
    public final TransportContext transportContext;
    public final HttpContext httpContext = new BasicHttpContext();
    /** The body encryptor, set by a subclass that self-encrypts. */
    public Object encryptor;
    public HttpResponse httpResponse;
    public int requestCount;
    private HttpUriRequest uriRequest;
    private boolean prepared;

    public HttpWorker(HttpManager transport, HttpUrlRequest request) {
        this.transport = transport;
        this.context = transport.getContext();
        this.originRequest = request;
        this.transportContext = new TransportContext();
    }

    @Override
    public rpc.RpcRequest call() {
        try {
            HttpResponse response = executeRequest();
            httpResponse = response;
            processHttpResponse(response);
            processResponseHeaders(originRequest, response);
            return handleResponse(originRequest, response, response.getStatusLine().getStatusCode(),
                    response.getStatusLine().getReasonPhrase());
        } catch (IOException e) {
            HttpException error = new HttpException(NETWORK_ERROR, e.toString(), e);
            processHttpException(error);
            throw error;
        } catch (HttpException e) {
            processHttpException(e);
            throw e;
        } finally {
            addTraceInfo();
            putSubCommonMonitor();
            collectMonitorLog();
        }
    }

    public HttpUrlRequest getRequest() {
        return originRequest;
    }

    /** The request as sent: built once from the original request after it is signed. */
    public HttpUriRequest getUriRequest() {
        if (uriRequest == null) {
            HttpSignUtil.signHttpRequestHeaders(context, originRequest);
            RequestBuilder builder = RequestBuilder.create(originRequest.getRequestMethod()).setUri(originRequest.getUrl());
            if (originRequest.getReqData() != null) {
                builder.setEntity(new ByteArrayEntity(originRequest.getReqData()));
            } else if (originRequest.getBodyStream() != null) {
                builder.setEntity(new InputStreamEntity(originRequest.getBodyStream()));
            }
            RequestConfig.Builder config = RequestConfig.custom();
            if (originRequest.getConnectTimeout() > 0) {
                config.setConnectTimeout((int) originRequest.getConnectTimeout());
            }
            if (originRequest.getReadTimeout() > 0) {
                config.setSocketTimeout((int) originRequest.getReadTimeout());
            }
            builder.setConfig(config.build());
            for (Header header : originRequest.getHeaders()) {
                builder.addHeader(header);
            }
            uriRequest = builder.build();
        }
        return uriRequest;
    }

    /** Puts the request into the context and adds the protocol headers; runs once. */
    public void prepareExecution() {
        if (prepared) {
            return;
        }
        prepared = true;
        getUriRequest();
        httpContext.setAttribute("originRequest", originRequest);
        httpContext.setAttribute("NET_CONTEXT", new NetContext(transportContext.getMonitorContext()));
        addRpcProtocolHeaders();
    }

    public HttpResponse executeRequest() {
        prepareExecution();
        specialRpcGoSpdy();
        final HttpUriRequest request = getUriRequest();
        if (originRequest.getCancelCallback() == null) {
            originRequest.setCancelCallback(request::abort);
        }
        HttpHost host = URIUtils.extractHost(request.getURI());
        for (int attempt = 0; ; attempt++) {
            checkCanceled();
            requestCount++;
            try {
                return executeHttpClientRequest(host, request, httpContext);
            } catch (IOException e) {
                checkCanceled();
                LogCatUtil.warn(TAG, "request failed: " + e);
                if (attempt > 0 || !canRetry()) {
                    throw new HttpException(NETWORK_ERROR, e.toString(), e);
                }
            }
        }
    }

    private void checkCanceled() {
        if (originRequest.isCanceled()) {
            throw new HttpException(13, "Cancel request :" + originRequest.getUrl() + ",cancelMsg:" + originRequest.getCancelMsg());
        }
    }

    public HttpResponse executeHttpClientRequest(HttpHost targetHost, HttpRequest req, HttpContext httpContext) throws IOException {
        return transport.execute(targetHost, req, httpContext);
    }

    public void processHttpResponse(HttpResponse httpResponse) {
        originRequest.setHttpResponse(httpResponse);
        DataItemsUtil.putToDataContainer(transportContext.getMonitorContext(), "HRC", String.valueOf(httpResponse.getStatusLine().getStatusCode()));
    }

    public rpc.RpcRequest handleResponse(HttpUrlRequest httpRequest, HttpResponse httpResponse, int stateCode, String statusMsg)
            throws IOException {
        if (stateCode == 304) {
            return processCode304(httpResponse, stateCode, statusMsg, null);
        }
        if (stateCode < 200 || stateCode >= 300) {
            EntityUtils.consumeQuietly(httpResponse.getEntity());
            throw new HttpException(stateCode, statusMsg);
        }
        HttpEntity entity = httpResponse.getEntity();
        InputStream content = entity == null ? new ByteArrayInputStream(new byte[0]) : entity.getContent();
        HttpUrlResponse response = buildResponse(httpResponse, stateCode, statusMsg, wrapInputStream(content, httpResponse));
        processWorkerResponse((HttpWorkerResponse) response);
        return response;
    }

    /** A 304 without a cached copy: the answer has headers only. */
    public HttpUrlResponse processCode304(HttpResponse httpResponse, int stateCode, String statusMsg, HttpUrlResponse lastRecord)
            throws IOException {
        return buildResponse(httpResponse, stateCode, statusMsg,
                wrapInputStream(new ByteArrayInputStream(new byte[0]), httpResponse));
    }

    public WorkerInputStream wrapInputStream(InputStream is, HttpResponse httpResponse) {
        return new WorkerInputStream(is, transportContext, transport, this);
    }

    /** Reads the whole body and closes its stream. */
    public HttpUrlResponse buildResponse(HttpResponse httpResponse, int stateCode, String statusMsg, WorkerInputStream body) {
        HttpUrlHeader header = new HttpUrlHeader();
        for (Header h : httpResponse.getAllHeaders()) {
            header.addHead(h.getName(), h.getValue());
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (WorkerInputStream in = body) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer, 0, buffer.length)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException | RuntimeException e) {
            throw new HttpException(NETWORK_ERROR, e.toString(), e);
        }
        return new HttpWorkerResponse(header, stateCode, statusMsg, out.toByteArray());
    }

    public void processWorkerResponse(HttpWorkerResponse response) {
        response.setContentType(response.getHeader().getHead("Content-Type"));
    }

    public void processHttpException(HttpException exception) {
        DataItemsUtil.putToDataContainer(transportContext.getMonitorContext(), "ERROR", exception.getCode() + ":" + exception.getMsg());
    }

    /** The monitor fields as one log line. */
    public String collectMonitorLog() {
        StringBuilder log = new StringBuilder();
        synchronized (transportContext.getMonitorContext()) {
            for (Map.Entry<String, String> entry : transportContext.getMonitorContext().entrySet()) {
                log.append(entry.getKey()).append('=').append(entry.getValue()).append(',');
            }
        }
        LogCatUtil.info(TAG, log.toString());
        return log.toString();
    }

    public String getOperationType() {
        return originRequest.getParam("operationType");
    }

    public boolean isRpcRequest() {
        return !TextUtils.isEmpty(getOperationType());
    }

    public Header getContentTypeHeader() {
        return getUriRequest().getFirstHeader("Content-Type");
    }

    public boolean canRetry() {
        return originRequest.allowRetry;
    }

    public boolean isUseSelfEncrypt() {
        return false;
    }

    public void addRpcProtocolHeaders() {
    }

    public void specialRpcGoSpdy() {
    }

    public void processResponseHeaders(HttpUrlRequest httpUrlRequest, HttpResponse httpResponse) {
    }

    public void putSubCommonMonitor() {
    }

    /** The request's trace info. */
    public String getTraceInfo() {
        return "";
    }

    public void addTraceInfo() {
        putTraceInfo(getTraceInfo());
    }

    public void putTraceInfo(String traceInfo) {
        DataItemsUtil.putToDataContainer(transportContext.getMonitorContext(), "TRACE", traceInfo);
    }
}
