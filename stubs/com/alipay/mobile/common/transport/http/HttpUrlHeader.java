// Stands in for the mPaaS transport's response headers: names with their values, in order.
package com.alipay.mobile.common.transport.http;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

import java.util.ArrayList;
import java.util.List;

public class HttpUrlHeader {
    private final List<Header> headers = new ArrayList<>();

    public void addHead(String name, String value) {
        headers.add(new BasicHeader(name, value));
    }

    public void setHead(String name, String value) {
        headers.removeIf(h -> h.getName().equalsIgnoreCase(name));
        addHead(name, value);
    }

    /** The first value of the header, any case of its name. */
    public String getHead(String name) {
        for (Header h : headers) {
            if (h.getName().equalsIgnoreCase(name)) {
                return h.getValue();
            }
        }
        return null;
    }

    public Header[] getAllHeaders() {
        return headers.toArray(new Header[0]);
    }

    @Override
    public String toString() {
        return headers.toString();
    }
}
