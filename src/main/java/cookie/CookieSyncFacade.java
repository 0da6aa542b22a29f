/*
 * Holds one process-wide CookieSyncOperations in a static field behind a lazily created facade.
 * Building the facade installs a DefaultCookieSyncManager, so the static helpers call getInstance
 * first to make sure a backend exists; initialize then has the backend create its sync instance
 * from a Context, useDefaultSyncManager fetches the existing one, and sync forwards to whichever
 * backend is current.
 */
package cookie;

import android.content.Context;

import com.alipay.mobile.common.transport.utils.LogCatUtil;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-mobilesdk-transport", ExportJarName = "unknown", Level = "base-component", Product = ":android-phone-mobilesdk-transport") 
public class CookieSyncFacade {

    public static CookieSyncOperations syncManager = null;
    public static volatile CookieSyncFacade instance;

    public CookieSyncFacade() {
        syncManager = new DefaultCookieSyncManager();
    }

    public static CookieSyncFacade initialize(Context context) {
        if (syncManager == null) {
            // Called only for its side effect: building the facade fills syncManager.
            getInstance();
        }
        createSyncManager(context);
        return getInstance();
    }

    public static CookieSyncFacade getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (CookieSyncFacade.class) {
            if (instance != null) {
                return instance;
            }
            instance = new CookieSyncFacade();
            return instance;
        }
    }

    /**
     * 设置默认cookie同步方式
     */
    public static CookieSyncFacade useDefaultSyncManager() {
        if (syncManager == null) {
            getInstance();
        }
        syncManager.initDefault();
        return getInstance();
    }

    public synchronized void setCustomCookieSyncManager(CookieSyncOperations manager) {
        if (manager != null) {
            syncManager = manager;
            LogCatUtil.info("ANetCookieSyncManager", "setCustomCookieSyncManager");
        }
    }

    public static void createSyncManager(Context context) {
        // Needs syncManager already set, which initialize makes sure of.
        syncManager.createInstance(context);
    }

    public void sync() {
        syncManager.sync();
    }
}
