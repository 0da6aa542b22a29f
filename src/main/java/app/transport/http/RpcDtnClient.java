/*
 * Sends an Apache HttpClient request through the dtn tunnel and turns the tunnel's reply back into
 * an Apache response. execute reads the NetContext and the originating RpcRequest from HttpContext
 * attributes. It then builds a DtnRequest from them and from the Apache request, runs it on the
 * client from DtnClientProvider, and converts the resulting NetworkResponse with buildResponse.
 * CancelDelegate chains the RpcRequest's earlier cancel callback with cancelling the DtnRequest.
 * One lazily created instance is shared through getInstance.
 */
package app.transport.http;

import com.alipay.mobile.common.transport.http.CancelInterceptor;
import com.alipay.mobile.common.transport.http.HttpUrlRequest;
import com.alipay.mobile.common.transport.utils.LogCatUtil;
import com.alipay.mobile.common.transport.utils.StringUtil;
import com.alipay.mobile.common.transport.utils.DataItemsUtil;
import com.alipay.mobile.common.transport.utils.HttpContextUtil;
import com.alipay.mobile.framework.MpaasClassInfo;

import context.NetContext;

import dtn.DtnClientProvider;
import dtn.DtnRequest;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

import network.NetworkResponse;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;

@MpaasClassInfo(BundleName = "android-phone-mobilesdk-transport", ExportJarName = "unknown", Level = "base-component", Product = ":android-phone-mobilesdk-transport")

public class RpcDtnClient {

    /**
     * Log tag used by every log call in this class, including those in CancelDelegate through
     * getTag.
     */
    public static String TAG = "RpcDtnClient";

    /**
     * Only entity-enclosing requests, such as POST, can carry a body. Any other request type
     * yields null, and copyRequestBody then sends no body.
     */
    public static HttpEntity getRequestEntity(HttpRequest req) {
        if (!(req instanceof HttpEntityEnclosingRequest)) {
            return null;
        }
        HttpEntity entity = ((HttpEntityEnclosingRequest) req).getEntity();
        if (entity == null) {
            return null;
        }
        return entity;
    }

    /**
     * Header names are lowercased with Locale.US so the result does not depend on the device
     * locale. Under some locales, such as Turkish, a default-locale lowercase would turn "I" into
     * a dotless i. Headers with a blank name are skipped with a warning instead of being
     * forwarded.
     */
    public static void copyRequestHeaders(HttpRequest req, DtnRequest httpRequest) {
        Header[] headers = req.getAllHeaders();
        for (Header header : headers) {
            if (StringUtil.isBlank(header.getName())) {
                LogCatUtil.warn(TAG, "O, headerKey is null.");
            } else {
                httpRequest.addHeader(header.getName().toLowerCase(Locale.US), header.getValue());
            }
        }
    }

    /**
     * A ByteArrayEntity is copied into the DtnRequest as bytes. Any other entity is passed as its
     * content stream and is not read here. REQ_SIZE records getContentLength as text, which Apache
     * reports as a negative number when the length is unknown, for example "-1" for a chunked
     * stream.
     */
    public static void copyRequestBody(HttpRequest req, DtnRequest httpRequest, NetContext netContext) throws IOException {
        HttpEntity entity = getRequestEntity(req);
        if (entity == null) {
            return;
        }
        if (entity instanceof ByteArrayEntity) {
            httpRequest.setReqData(EntityUtils.toByteArray(entity));
        } else {
            httpRequest.setBodyStream(entity.getContent());
        }
        netContext.getDataContainer().putDataItem("REQ_SIZE", entity.getContentLength() + "");
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Integer.parseInt throws NumberFormatException for null as well as for non-numeric text, so a
     * missing or malformed header both give defaultValue. For example, "512" gives 512, and "abc"
     * with default -1 gives -1.
     */
    public int parseIntHeader(NetworkResponse response, String headerName, int defaultValue) {
        try {
            return Integer.parseInt(response.getHeaders().getHead(headerName));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * The status line is always HTTP/1.1 with the tunnel's status code and reason phrase. A 304
     * with no bytes available gets headers only and no entity. Every other response gets a
     * streaming entity over the tunnel's input stream.
     */
    public final BasicHttpResponse buildResponse(NetworkResponse res) throws IOException {
        int statusCode = res.getStatusCode();
        BasicHttpResponse response = new BasicHttpResponse(HttpVersion.HTTP_1_1, statusCode, res.getReasonPhrase());
        InputStream inputStream = res.getInputStream();
        if (statusCode == 304 && inputStream.available() == 0) {
            // Header copying stops at the first header whose name is null, so later headers are
            // not added.
            for (Header header : res.getHeaders().getAllHeaders()) {
                if (header.getName() == null) {
                    break;
                }
                response.addHeader(header);
            }
            return response;
        }
        // -1 tells InputStreamEntity the length is unknown. That happens when content-length is
        // absent or does not parse.
        InputStreamEntity entity = new InputStreamEntity(inputStream, parseIntHeader(res, "content-length", -1));
        for (Header header : res.getHeaders().getAllHeaders()) {
            String name = header.getName();
            if (name == null) {
                break;
            }
            // Each header is kept on the response. Content-Type and Content-Encoding are also set
            // on the entity, so code reading the entity sees them without looking at the response
            // headers.
            response.addHeader(header);
            if (name.equalsIgnoreCase("Content-Type")) {
                entity.setContentType(header);
            } else if (name.equalsIgnoreCase("Content-Encoding")) {
                entity.setContentEncoding(header);
            } else if (name.equalsIgnoreCase("Content-Length")) {
                // Content-Length is already applied to the entity above.
            }
        }

        response.setEntity(entity);
        return response;
    }

    /**
     * Stands in as the RpcRequest's cancel callback so that cancelling the RPC also cancels the
     * DtnRequest built for it.
     */
    @MpaasClassInfo(BundleName = "android-phone-mobilesdk-transport", ExportJarName = "unknown", Level = "base-component", Product = ":android-phone-mobilesdk-transport")
    public static class CancelDelegate implements CancelInterceptor {

        /**
         * The callback that was on the RpcRequest before this delegate replaced it. It may be
         * null, in which case only the request is cancelled.
         */
        public CancelInterceptor parentInterceptor;

        public HttpUrlRequest request;

        public CancelDelegate(CancelInterceptor cancelInterceptor, HttpUrlRequest request) {
            this.parentInterceptor = cancelInterceptor;
            this.request = request;
        }

        @Override
        public void cancel() {
            if (parentInterceptor != null) {
                try {
                    parentInterceptor.cancel();
                } catch (Throwable e) {
                    LogCatUtil.error(getTag(), "failed parentInterceptor. exception = " + e.toString(), e);
                }
            }
            if (request == null) {
                return;
            }
            try {
                request.cancel();
            } catch (Throwable e) {
                LogCatUtil.error(getTag(), "failed httpUrlRequest cancel. exception = " + e.toString(), e);
            }
        }
    }

    /**
     * Requires the "NET_CONTEXT" and "originRequest" attributes in httpContext. If either is
     * missing, the cast yields null and the first use throws NullPointerException. The URL,
     * timeouts, retry flag and method come from the RpcRequest, while headers and body come from
     * the Apache request.
     */
    public HttpResponse execute(HttpRequest req, HttpHost targetHost, HttpContext httpContext) throws IOException {

        NetContext netContext = (NetContext) httpContext.getAttribute("NET_CONTEXT");
        RpcRequest rpcRequest = (RpcRequest) httpContext.getAttribute("originRequest");
        // Marks this exchange in the data container as carried by the dtn tunnel.
        DataItemsUtil.putToDataContainer(netContext.getDataContainer(), "NETTUNNEL", "dtn");

        DtnRequest httpRequest = new DtnRequest(rpcRequest.getUrl());
        httpRequest.setRpc(true);
        httpRequest.addTag("bizId", "RPC");

        //设置rpcId请求头
        Header header = req.getFirstHeader("RpcId");
        if (header != null) {
            // For example, a RpcId header of 42 becomes extInfo "rpcid=42". Without the header, no
            // extInfo is set.
            httpRequest.setExtInfo("rpcid=" + header.getValue());
        }
        // Timeouts of zero or below are not passed on, which leaves the DtnRequest's own values in
        // place.
        if (rpcRequest.getConnectTimeout() > 0) {
            httpRequest.setConnectTimeout(rpcRequest.getConnectTimeout());
        }
        if (rpcRequest.getReadTimeout() > 0) {
            httpRequest.setReadTimeout(rpcRequest.getReadTimeout());
        }

        //设置取消请求
        CancelInterceptor cancelInterceptor = rpcRequest.getCancelCallback();
        // The delegate is installed before the tunnel call, so a cancel issued while the call runs
        // reaches httpRequest as well as the earlier callback.
        CancelDelegate cancelDelegate = new CancelDelegate(cancelInterceptor, httpRequest);
        rpcRequest.setCancelCallback(cancelDelegate);
        httpRequest.setAllowRetry(rpcRequest.allowRetry);
        httpRequest.setRequestMethod(rpcRequest.getRequestMethod());

        copyRequestHeaders(req,httpRequest);

        copyRequestBody(req,httpRequest, netContext);


        NetworkResponse response = (NetworkResponse) DtnClientProvider.getClient().execute(httpRequest);

        BasicHttpResponse res = buildResponse(response);

        // Records the host, request and built response in httpContext through HttpContextUtil.
        HttpContextUtil.recordExchange(targetHost, req, res, httpContext);

        // Link information becomes known only after the tunnel call, so it is copied back to the
        // RpcRequest last.
        rpcRequest.setLinkInfo(httpRequest.getLinkInfo());
        return res;
    }

    /**
     * volatile lets getInstance read the field without locking and still see a fully constructed
     * object.
     */
    public static volatile RpcDtnClient instance;

    /**
     * The fast path reads the field once into a local. The slow path locks on the class and checks
     * again, so two threads racing here still create only one instance.
     */
    public static RpcDtnClient getInstance() {
        RpcDtnClient dtnClient = instance;
        if (dtnClient != null) {
            return dtnClient;
        }

        synchronized (RpcDtnClient.class) {
            if (instance != null) {
                return instance;
            }
            instance = new RpcDtnClient();
            return instance;
        }
    }

}
