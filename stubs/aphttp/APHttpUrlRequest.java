// Stands in for the mPaaS transport's request of its AP HTTP client (an HttpUrlRequest, u_2).
package aphttp;

import com.alipay.mobile.common.transport.http.u_2;

public class APHttpUrlRequest extends u_2 {
    public APHttpUrlRequest(String url) {
        super(url);
    }
}
