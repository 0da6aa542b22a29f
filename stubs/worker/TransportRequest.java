// Stands in for the mPaaS transport's HttpUrlRequest under the name worker.TransportRequest.
package worker;

import com.alipay.mobile.common.transport.http.HttpUrlRequest;

public class TransportRequest extends HttpUrlRequest {
    public TransportRequest(String url) {
        super(url);
    }
}
