/*
 * Mutable holder that pairs an HttpHost with a byte state; host starts as null and state starts at
 * -1.
 */
package app.transport;

import com.alipay.mobile.framework.MpaasClassInfo;

import org.apache.http.HttpHost;

@MpaasClassInfo(BundleName = "android-phone-mobilesdk-transport", ExportJarName = "unknown", Level = "base-component", Product = ":android-phone-mobilesdk-transport")
public class HostInfo
  {
    public HttpHost host = null;

    public byte state = -1;
  }
