// Stands in for the mPaaS transport's request that may opt out of the high-availability URL rewrite.
package request;

import com.alipay.mobile.common.transport.http.HttpUrlRequest;

public class HighAvailUrlRequest extends HttpUrlRequest {
    private boolean skipHighAvail;

    public HighAvailUrlRequest(String url) {
        super(url);
    }

    public boolean isSkipHighAvail() {
        return skipHighAvail;
    }

    public void setSkipHighAvail(boolean skipHighAvail) {
        this.skipHighAvail = skipHighAvail;
    }
}
