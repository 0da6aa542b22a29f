// Stands in for the mPaaS transport's response built by an HttpWorker.
package worker;

import com.alipay.mobile.common.transport.http.HttpUrlHeader;
import com.alipay.mobile.common.transport.http.HttpUrlResponse;

public class HttpWorkerResponse extends HttpUrlResponse {
    public HttpWorkerResponse(HttpUrlHeader header, int code, String msg, byte[] resData) {
        super(header, code, msg, resData);
    }
}
