// Stands in for the mPaaS transport's request of its AP HTTP client (an HttpUrlRequest).
package aphttp;

import com.alipay.mobile.common.transport.http.HttpUrlRequest;

public class APHttpUrlRequest extends HttpUrlRequest {
    public APHttpUrlRequest(String url) {
        super(url);
    }
}
