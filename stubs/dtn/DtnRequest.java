// Stands in for the mPaaS DTN network engine's request (the u_2 request members).
package dtn;

import com.alipay.mobile.common.transport.http.u_2;

public class DtnRequest extends u_2 {
    public DtnRequest(String url) {
        super(url);
    }
}
