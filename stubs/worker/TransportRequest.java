// Stands in for the mPaaS transport's HttpUrlRequest under the name worker.TransportRequest.
package worker;

import com.alipay.mobile.common.transport.http.u_2;

public class TransportRequest extends u_2 {
    public TransportRequest(String url) {
        super(url);
    }
}
