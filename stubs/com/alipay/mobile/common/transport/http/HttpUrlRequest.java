// Stands in for the mPaaS transport's HttpUrlRequest: a URL, a body, headers and whether it must be signed.
package com.alipay.mobile.common.transport.http;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

public class HttpUrlRequest {
    private final String url;
    private final byte[] reqData;
    private final ArrayList<Header> headers = new ArrayList<>();
    private boolean needSignature = true;

    public HttpUrlRequest(String url, byte[] reqData) {
        this.url = url;
        this.reqData = reqData;
    }

    public String getUrl() {
        return url;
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
}
