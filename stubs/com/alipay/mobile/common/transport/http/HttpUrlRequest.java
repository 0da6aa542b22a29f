// Stands in for the mPaaS transport's HttpUrlRequest: a URL (and the original one when rewritten), a body,
// headers, tags, whether it must be signed, cancelling and the answer, the retry flag and the
// self-encryption settings. Members whose meaning the callers don't show are stored values.
package com.alipay.mobile.common.transport.http;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.HeaderGroup;
import org.apache.http.util.EntityUtils;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class HttpUrlRequest {
    private String url;
    private byte[] reqData;
    private final ArrayList<Header> headers = new ArrayList<>();
    private boolean needSignature = true;

    public HttpUrlRequest(String url, byte[] reqData) {
        this.url = url;
        this.reqData = reqData;
    }

    public String getUrl() {
        return url;
    }

    public String getUrlString() {
        return url;
    }

    /** The URL as java.net.URL, null when it can't be parsed. */
    public java.net.URL getURL() {
        try {
            return new java.net.URL(url);
        } catch (java.net.MalformedURLException e) {
            return null;
        }
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public byte[] getReqData() {
        return reqData;
    }

    public void setReqData(byte[] reqData) {
        this.reqData = reqData;
    }

    public String getBodyString() {
        return reqData == null ? null : new String(reqData, StandardCharsets.UTF_8);
    }

    public void addHeader(String name, String value) {
        headers.add(new BasicHeader(name, value));
    }

    public ArrayList<Header> getHeaders() {
        return headers;
    }

    public boolean needSignature() {
        return needSignature;
    }

    public void setNeedSignature(boolean needSignature) {
        this.needSignature = needSignature;
    }

    private final Map<String, String> tags = new ConcurrentHashMap<>();
    /** May be retried (also on the spdy list). */
    public boolean allowRetry;
    private String method;
    private String originUrl;
    private HttpUriRequest externalRequest;
    private InputStream bodyStream;
    private long connectTimeout;
    private long readTimeout;
    private volatile boolean canceled;
    private String cancelMsg;
    private CancelInterceptor cancelInterceptor;
    private HttpResponse httpResponse;
    private boolean rpc;
    private String extInfo;
    private String linkInfo;
    private boolean mock;
    private boolean bgRpc;
    private boolean encryptConfig;
    private boolean encrypt;
    private boolean disableEncrypt;
    private boolean enableEncrypt;
    private String encryptPubKey;
    private String encryptKeyId;

    public HttpUrlRequest(String url) {
        this(url, null);
    }

    /** The URL the caller asked for, when the request was sent to another one (also the cache key). */
    public String getOriginUrl() {
        return originUrl;
    }

    public String getOriginalUrl() {
        return originUrl;
    }

    public void setOriginalUrl(String originalUrl) {
        this.originUrl = originalUrl;
    }

    public String getParam(String key) {
        return tags.get(key);
    }

    /** The Apache request the caller built itself, if any (none is set here). */
    public HttpUriRequest getExternalRequest() {
        return externalRequest;
    }

    public Map<String, String> getTags() {
        return tags;
    }

    public void addTag(String key, String value) {
        if (key != null && value != null) {
            tags.put(key, value);
        }
    }

    public String getRequestMethod() {
        if (method != null) {
            return method;
        }
        return getReqData() != null || bodyStream != null ? "POST" : "GET";
    }

    public void setRequestMethod(String method) {
        this.method = method;
    }

    /** The body as an entity (null without one). */
    public HttpEntity getEntity() {
        if (getReqData() != null) {
            return new ByteArrayEntity(getReqData());
        }
        return bodyStream == null ? null : new InputStreamEntity(bodyStream);
    }

    /** Takes the entity's bytes as the body. */
    public void setEntity(HttpEntity entity) throws java.io.IOException {
        setReqData(entity == null ? null : EntityUtils.toByteArray(entity));
    }

    public HeaderGroup getHeaderGroup() {
        HeaderGroup group = new HeaderGroup();
        group.setHeaders(getHeaders().toArray(new Header[0]));
        return group;
    }

    public void setBodyStream(InputStream stream) {
        bodyStream = stream;
    }

    public InputStream getBodyStream() {
        return bodyStream;
    }

    public long getConnectTimeout() {
        return connectTimeout;
    }

    public void setConnectTimeout(long millis) {
        connectTimeout = millis;
    }

    public long getReadTimeout() {
        return readTimeout;
    }

    public void setReadTimeout(long millis) {
        readTimeout = millis;
    }

    public void setAllowRetry(boolean retryable) {
        allowRetry = retryable;
    }

    /** Cancels the request, and whatever its cancel interceptor runs. */
    public void cancel() {
        canceled = true;
        if (cancelMsg == null) {
            cancelMsg = "cancel";
        }
        CancelInterceptor interceptor = cancelInterceptor;
        if (interceptor != null) {
            interceptor.cancel();
        }
    }

    public boolean isCanceled() {
        return canceled;
    }

    public String getCancelMsg() {
        return cancelMsg;
    }

    public CancelInterceptor getCancelCallback() {
        return cancelInterceptor;
    }

    public void setCancelCallback(CancelInterceptor interceptor) {
        cancelInterceptor = interceptor;
    }

    public void setHttpResponse(HttpResponse response) {
        httpResponse = response;
    }

    public HttpResponse getHttpResponse() {
        return httpResponse;
    }

    public void setRpc(boolean rpc) {
        this.rpc = rpc;
    }

    public boolean isRpc() {
        return rpc;
    }

    public void setExtInfo(String extInfo) {
        this.extInfo = extInfo;
    }

    public String getExtInfo() {
        return extInfo;
    }

    /** The link details a tunnel records after the request ran (plainest form: a stored value). */
    public String getLinkInfo() {
        return linkInfo;
    }

    public void setLinkInfo(String linkInfo) {
        this.linkInfo = linkInfo;
    }

    public boolean isMock() {
        return mock;
    }

    public boolean isBgRpc() {
        return bgRpc;
    }

    public boolean hasEncryptConfig() {
        return encryptConfig;
    }

    public boolean isEncrypt() {
        return encrypt;
    }

    public boolean isDisableEncrypt() {
        return disableEncrypt;
    }

    public boolean isEnableEncrypt() {
        return enableEncrypt;
    }

    public String getEncryptPubKey() {
        return encryptPubKey;
    }

    public String getEncryptKeyId() {
        return encryptKeyId;
    }
}
