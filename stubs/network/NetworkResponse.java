// Stands in for the mPaaS DTN engine's response: status, reason, headers and the body stream.
package network;

import app.transport.core.TransportResponse;

import com.alipay.mobile.common.transport.http.HttpUrlHeader;

import java.io.InputStream;

public class NetworkResponse extends TransportResponse {
    private final int statusCode;
    private final String reasonPhrase;
    private final HttpUrlHeader headers;
    private final InputStream inputStream;

    public NetworkResponse(int statusCode, String reasonPhrase, HttpUrlHeader headers, InputStream inputStream) {
        this.statusCode = statusCode;
        this.reasonPhrase = reasonPhrase;
        this.headers = headers;
        this.inputStream = inputStream;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getReasonPhrase() {
        return reasonPhrase;
    }

    public HttpUrlHeader getHeaders() {
        return headers;
    }

    public InputStream getInputStream() {
        return inputStream;
    }
}
