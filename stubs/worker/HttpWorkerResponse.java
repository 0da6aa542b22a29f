// Stands in for the mPaaS transport's response built by an HttpWorker.
package worker;

import com.alipay.mobile.common.transport.http.HttpUrlHeader;
import com.alipay.mobile.common.transport.http.v_2;

public class HttpWorkerResponse extends v_2 {
    public HttpWorkerResponse(HttpUrlHeader header, int code, String msg, byte[] resData) {
        super(header, code, msg, resData);
    }
}
