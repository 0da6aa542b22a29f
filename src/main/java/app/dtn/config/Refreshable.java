/*
 * Contract for a module that can reload its configuration on demand through a single refresh call.
 */
package app.dtn.config;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-mobilesdk-transport", ExportJarName = "unknown", Level = "base-component", Product = ":android-phone-mobilesdk-transport")
public interface Refreshable {
     /**
      *  刷新某个模块的配置
      */
     void refresh();
}
