// Stands in for the mPaaS DTN network engine's request (the HttpUrlRequest members).
package dtn;

import com.alipay.mobile.common.transport.http.HttpUrlRequest;

public class DtnRequest extends HttpUrlRequest {
    public DtnRequest(String url) {
        super(url);
    }
}
