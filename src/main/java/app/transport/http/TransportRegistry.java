/*
 * Adds or removes the current process in TransportProcessRegistry, keyed by the process name that
 * ProcessUtil resolves from the transport environment's context. Both methods use the same lookup,
 * so within one process they resolve the same key.
 */
package app.transport.http;

import com.alipay.mobile.common.transport.utils.TransportEnvUtil;
import com.alipay.mobile.common.transport.utils.TransportProcessRegistry;
import com.alipay.mobile.common.transport.utils.ProcessUtil;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-mobilesdk-transport", ExportJarName = "unknown", Level = "base-component", Product = ":android-phone-mobilesdk-transport")
public class TransportRegistry {
    public static final void register() {
        TransportProcessRegistry.register(ProcessUtil.getInstance().getProcessName(TransportEnvUtil.getContext()));
    }

    public static final void unregister() {
        TransportProcessRegistry.unregister(ProcessUtil.getInstance().getProcessName(TransportEnvUtil.getContext()));
    }
}
