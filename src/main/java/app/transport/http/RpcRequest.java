/*
 * HttpUrlRequest with one extra flag, dtnTunnel, which defaults to false. When it is true,
 * RpcHttpWorker sends the request through RpcDtnClient and canRetry returns false for it.
 */
package app.transport.http;

import com.alipay.mobile.common.transport.http.HttpUrlRequest;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-mobilesdk-transport", ExportJarName = "unknown", Level = "base-component", Product = ":android-phone-mobilesdk-transport")

public class RpcRequest extends HttpUrlRequest {
    public RpcRequest(String url) {
        super(url);
    }

    /**
     * 是否走dtn 通道转发
     */
    public boolean dtnTunnel;

    public boolean getDtnTunnel() {
        return dtnTunnel;
    }

    public void setDtnTunnel(boolean dtnTunnel) {
        this.dtnTunnel = dtnTunnel;
    }
}
