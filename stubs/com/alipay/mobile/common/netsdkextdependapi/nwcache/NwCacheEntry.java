// Stands in for the mPaaS net SDK's network cache entry: the lookup's state and, for a found entry, the
// stored headers, body stream (getInputStream()), length and validators.
package com.alipay.mobile.common.netsdkextdependapi.nwcache;

import org.apache.http.Header;

import java.io.InputStream;
import java.util.Collection;

public class NwCacheEntry {
    public enum NwCacheState { VALID, EXPIRED, NOTFOUND, INCONSISTENT_SIZE }

    private final NwCacheState state;
    private final Collection<Header> headers;
    private final InputStream content;
    private final int contentLength;

    public NwCacheEntry(NwCacheState state, Collection<Header> headers, InputStream content, int contentLength) {
        this.state = state;
        this.headers = headers;
        this.content = content;
        this.contentLength = contentLength;
    }

    public NwCacheState getState() {
        return state;
    }

    public Collection<Header> getHeaders() {
        return headers;
    }

    public InputStream getInputStream() {
        return content;
    }

    public int getContentLength() {
        return contentLength;
    }

    private String header(String name) {
        if (headers != null) {
            for (Header h : headers) {
                if (h.getName().equalsIgnoreCase(name)) {
                    return h.getValue();
                }
            }
        }
        return null;
    }

    public String getEtag() {
        return header("ETag");
    }

    public String getLastModified() {
        return header("Last-Modified");
    }
}
