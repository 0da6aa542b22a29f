/*
 * Overrides HttpManager's generateWorker so that each worker this manager builds is an
 * RpcHttpWorker, given this manager and the request. That worker adds the RPC handling, dtn
 * routing and spdy selection.
 */
package app.transport.http;

import android.content.Context;

import com.alipay.mobile.common.transport.http.HttpManager;
import com.alipay.mobile.common.transport.http.HttpUrlRequest;
import com.alipay.mobile.common.transport.http.HttpWorker;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-mobilesdk-transport", ExportJarName = "unknown", Level = "base-component", Product = ":android-phone-mobilesdk-transport")

public class RpcHttpWorkerFactory extends HttpManager{
    public RpcHttpWorkerFactory(Context context) {
        super(context);
    }

    @Override
    public HttpWorker generateWorker(HttpUrlRequest httpUrlRequest) {
        return new RpcHttpWorker(this, httpUrlRequest);
    }
}
