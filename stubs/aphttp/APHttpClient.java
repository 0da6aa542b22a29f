// Stands in for the mPaaS transport's AP HTTP client: runs a request through the transport's worker.
package aphttp;

import app.transport.core.TransportResponse;

import com.alipay.mobile.common.transport.http.HttpManager;
import com.alipay.mobile.common.transport.http.HttpWorker;
import com.alipay.mobile.common.transport.utils.TransportEnvUtil;

public class APHttpClient {
    private static APHttpClient instance;
    private final HttpManager transport = new HttpManager(TransportEnvUtil.getContext());

    public static synchronized APHttpClient getInstance() {
        if (instance == null) {
            instance = new APHttpClient();
        }
        return instance;
    }

    public TransportResponse execute(APHttpUrlRequest request) {
        return new HttpWorker(transport, request).call();
    }
}
