// Stands in for the mPaaS transport's HttpWorker under its full name; the class is written under the
// shortened name w_2, which its RPC subclass extends.
package worker;

import com.alipay.mobile.common.transport.http.HttpManager;
import com.alipay.mobile.common.transport.http.HttpUrlRequest;
import com.alipay.mobile.common.transport.http.w_2;

public class HttpWorker extends w_2 {
    public HttpWorker(HttpManager transport, HttpUrlRequest request) {
        super(transport, request);
    }
}
