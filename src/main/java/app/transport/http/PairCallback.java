/*
 * Declares one callback, onUpdate, which receives two int values: an id and a number.
 */
package app.transport.http;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-mobilesdk-transport", ExportJarName = "unknown", Level = "base-component", Product = ":android-phone-mobilesdk-transport")
public interface PairCallback {

    void onUpdate(int id ,int number);
}
