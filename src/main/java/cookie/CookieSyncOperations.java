/*
 * Defines the cookie sync backend behind CookieSyncFacade: initDefault or createInstance(Context)
 * prepares it, then the facade forwards sync calls to it.
 */
package cookie;

import android.content.Context;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-mobilesdk-transport", ExportJarName = "unknown", Level = "base-component", Product = ":android-phone-mobilesdk-transport") 
public interface CookieSyncOperations {
    
    public void initDefault();

    public void createInstance(Context context);

    public void sync();
}
