// Stands in for the mPaaS transport's HttpWorker (its RPC subclass extends it under this shortened name
// w_2; worker.HttpWorker is the full name). It runs one request through the transport's link (HttpManager):
// builds and signs the request (HttpSignUtil), sends it, and turns a 2xx answer into an
// HttpWorkerResponse (a 304 through processCode304, anything else an HttpException). Short members are
// the hooks the RPC subclass overrides: x() adds protocol headers, r1() picks the link, a0() sends,
// d1() reads the answer's headers, g1() adds monitor fields, G0() allows one retry on a network error,
// K0() self-encryption (off here).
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

public class w_2 implements Callable<rpc.RpcRequest> {
    private static final String TAG = "HttpWorker";
    /** HttpException code of a network failure (as RpcHttpTask gives an IOException); 13 is a cancelled request. */
    public static final int NETWORK_ERROR = 6;

    public final HttpManager transport;
    public final Context b;
    public final HttpUrlRequest c;
    public final HttpUrlRequest originRequest;
    public final TransportContext o;
    public final TransportContext transportContext;
    public final HttpContext httpContext = new BasicHttpContext();
    /** The body encryptor, set by a subclass that self-encrypts. */
    public Object F;
    public HttpResponse x;
    public HttpResponse httpResponse;
    public int requestCount;
    private HttpUriRequest uriRequest;
    private boolean prepared;

    public w_2(HttpManager transport, HttpUrlRequest request) {
        this.transport = transport;
        this.b = transport.getContext();
        this.c = request;
        this.originRequest = request;
        this.o = new TransportContext();
        this.transportContext = o;
    }

    @Override
    public rpc.RpcRequest call() {
        try {
            HttpResponse response = executeRequest();
            x = response;
            httpResponse = response;
            processHttpResponse(response);
            d1(c, response);
            return handleResponse(c, response, response.getStatusLine().getStatusCode(),
                    response.getStatusLine().getReasonPhrase());
        } catch (IOException e) {
            HttpException error = new HttpException(NETWORK_ERROR, e.toString(), e);
            processHttpException(error);
            throw error;
        } catch (HttpException e) {
            processHttpException(e);
            throw e;
        } finally {
            S0();
            g1();
            collectMonitorLog();
        }
    }

    public HttpUrlRequest getRequest() {
        return c;
    }

    public HttpUrlRequest q0() {
        return c;
    }

    /** The request as sent: built once from the original request after it is signed. */
    public HttpUriRequest getUriRequest() {
        if (uriRequest == null) {
            HttpSignUtil.signHttpRequestHeaders(b, c);
            RequestBuilder builder = RequestBuilder.create(c.O()).setUri(c.a0());
            if (c.getReqData() != null) {
                builder.setEntity(new ByteArrayEntity(c.getReqData()));
            } else if (c.getBodyStream() != null) {
                builder.setEntity(new InputStreamEntity(c.getBodyStream()));
            }
            RequestConfig.Builder config = RequestConfig.custom();
            if (c.X() > 0) {
                config.setConnectTimeout((int) c.X());
            }
            if (c.S() > 0) {
                config.setSocketTimeout((int) c.S());
            }
            builder.setConfig(config.build());
            for (Header header : c.x()) {
                builder.addHeader(header);
            }
            uriRequest = builder.build();
        }
        return uriRequest;
    }

    public HttpUriRequest u0() {
        return getUriRequest();
    }

    /** Puts the request into the context and adds the protocol headers; runs once. */
    public void prepareExecution() {
        if (prepared) {
            return;
        }
        prepared = true;
        getUriRequest();
        httpContext.setAttribute("originRequest", c);
        httpContext.setAttribute("NET_CONTEXT", new NetContext(o.c()));
        x();
    }

    public HttpResponse executeRequest() {
        prepareExecution();
        r1();
        final HttpUriRequest request = getUriRequest();
        if (c.o() == null) {
            c.Q0(request::abort);
        }
        HttpHost host = URIUtils.extractHost(request.getURI());
        for (int attempt = 0; ; attempt++) {
            checkCanceled();
            requestCount++;
            try {
                return a0(host, request, httpContext);
            } catch (IOException e) {
                checkCanceled();
                LogCatUtil.warn(TAG, "request failed: " + e);
                if (attempt > 0 || !G0()) {
                    throw new HttpException(NETWORK_ERROR, e.toString(), e);
                }
            }
        }
    }

    private void checkCanceled() {
        if (c.d()) {
            throw new HttpException(13, "Cancel request :" + c.a0() + ",cancelMsg:" + c.p());
        }
    }

    public HttpResponse a0(HttpHost targetHost, HttpRequest req, HttpContext httpContext) throws IOException {
        return transport.execute(targetHost, req, httpContext);
    }

    public void processHttpResponse(HttpResponse httpResponse) {
        c.l1(httpResponse);
        DataItemsUtil.putToDataContainer(o.getMonitorContext(), "HRC", String.valueOf(httpResponse.getStatusLine().getStatusCode()));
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
        v_2 response = buildResponse(httpResponse, stateCode, statusMsg, wrapInputStream(content, httpResponse));
        processWorkerResponse((HttpWorkerResponse) response);
        return response;
    }

    /** A 304 without a cached copy: the answer has headers only. */
    public v_2 processCode304(HttpResponse httpResponse, int stateCode, String statusMsg, v_2 lastRecord)
            throws IOException {
        return buildResponse(httpResponse, stateCode, statusMsg,
                wrapInputStream(new ByteArrayInputStream(new byte[0]), httpResponse));
    }

    public WorkerInputStream wrapInputStream(InputStream is, HttpResponse httpResponse) {
        return new WorkerInputStream(is, o, transport, this);
    }

    /** Reads the whole body and closes its stream. */
    public v_2 buildResponse(HttpResponse httpResponse, int stateCode, String statusMsg, WorkerInputStream body) {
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
        response.setContentType(response.j().getHead("Content-Type"));
    }

    public void processHttpException(HttpException exception) {
        DataItemsUtil.putToDataContainer(o.c(), "ERROR", exception.getCode() + ":" + exception.getMsg());
    }

    /** The monitor fields as one log line. */
    public String collectMonitorLog() {
        StringBuilder log = new StringBuilder();
        synchronized (o.c()) {
            for (Map.Entry<String, String> entry : o.c().entrySet()) {
                log.append(entry.getKey()).append('=').append(entry.getValue()).append(',');
            }
        }
        LogCatUtil.info(TAG, log.toString());
        return log.toString();
    }

    public String p0() {
        return c.T("operationType");
    }

    public boolean H0() {
        return !TextUtils.isEmpty(p0());
    }

    public Header s0() {
        return getUriRequest().getFirstHeader("Content-Type");
    }

    public boolean G0() {
        return c.C;
    }

    public boolean K0() {
        return false;
    }

    public void x() {
    }

    public void r1() {
    }

    public void d1(HttpUrlRequest httpUrlRequest, HttpResponse httpResponse) {
    }

    public void g1() {
    }

    /** The request's trace info. */
    public String w0() {
        return "";
    }

    public void S0() {
        T0(w0());
    }

    public void T0(String traceInfo) {
        DataItemsUtil.putToDataContainer(o.c(), "TRACE", traceInfo);
    }
}
