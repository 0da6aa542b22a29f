// Stands in for the mPaaS transport's AndroidHttpClient: an Apache DefaultHttpClient;
// getUngzippedContent() = a body stream decoded for its Content-Encoding (gzip, else as it is).
package com.alipay.mobile.common.transport.http;

import org.apache.http.Header;
import org.apache.http.impl.client.DefaultHttpClient;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

public class AndroidHttpClient extends DefaultHttpClient {
    public static InputStream getUngzippedContent(InputStream in, Header contentEncoding) throws IOException {
        if (contentEncoding != null && "gzip".equalsIgnoreCase(contentEncoding.getValue().trim())) {
            return new GZIPInputStream(in);
        }
        return in;
    }
}
