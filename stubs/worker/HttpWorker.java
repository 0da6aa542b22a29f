// Stands in for the mPaaS transport's HttpWorker under its full name; the class is written under the
// shortened name w_2, which its RPC subclass extends.
package worker;

import com.alipay.mobile.common.transport.http.q_2;
import com.alipay.mobile.common.transport.http.HttpUrlRequest;
import com.alipay.mobile.common.transport.http.w_2;

public class HttpWorker extends w_2 {
    public HttpWorker(q_2 transport, HttpUrlRequest request) {
        super(transport, request);
    }
}
