/*
 * Implements CookieSyncOperations on the WebView CookieSyncManager, storing whichever instance
 * initDefault or createInstance obtains and forwarding sync to it.
 */
package cookie;

import android.content.Context;
import android.webkit.CookieSyncManager;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-mobilesdk-transport", ExportJarName = "unknown", Level = "base-component", Product = ":android-phone-mobilesdk-transport") 
public class DefaultCookieSyncManager implements CookieSyncOperations {
    
    /**
     * Null until initDefault or createInstance runs, so one of them must be called before sync.
     */
    public CookieSyncManager syncManager;

    @Override
    public void initDefault() {
        syncManager = CookieSyncManager.getInstance();
    }

    @Override
    public void createInstance(Context context) {
        syncManager = CookieSyncManager.createInstance(context);
    }

    @Override
    public void sync() {
        syncManager.sync();
    }
}
