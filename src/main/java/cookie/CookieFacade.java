/*
 * Routes every cookie call through one shared facade to a swappable CookieOperations backend. The
 * lazily created singleton starts with DefaultCookieManager, and setCustomCookieManager may
 * replace it at any time; each public method forwards its arguments unchanged to whichever backend
 * impl holds when the call is made.
 */
package cookie;

import android.webkit.ValueCallback;

import com.alipay.mobile.common.transport.utils.LogCatUtil;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-mobilesdk-transport", ExportJarName = "unknown", Level = "base-component", Product = ":android-phone-mobilesdk-transport") 
public class CookieFacade {

    /**
     * Never null after construction, because the setter ignores null replacements.
     */
    public CookieOperations impl = null;
    public static volatile CookieFacade cookieManager;

    public CookieFacade() {
        this.impl = new DefaultCookieManager();
    }

    public static CookieFacade getInstance() {
        if (cookieManager != null) {
            return cookieManager;
        }
        // Rechecks under the lock so concurrent first calls still create only one facade.
        synchronized (CookieFacade.class) {
            if (cookieManager != null) {
                return cookieManager;
            }
            cookieManager = new CookieFacade();
            return cookieManager;
        }
    }

    /**
     * A null argument is ignored and the current backend kept, so the forwarding methods never see
     * a null impl.
     */
    public synchronized void setCustomCookieManager(CookieOperations manager) {
        if (manager != null) {
            impl = manager;
            LogCatUtil.info("ANetCookieManager", "setCustomCookieManager");
        }
    }

    public void flushCookies() {
        impl.flush();
    }

    public String getCookie(String paramString) {
        return impl.getCookie2(paramString);
    }

    public boolean hasCookies() {
        return impl.hasCookies2();
    }

    public void removeAllCookie() {
        impl.removeAllCookie2();
    }

    public void removeAllCookiesCallback(ValueCallback<Boolean> paramValueCallback) {
        impl.removeAllCookies2(paramValueCallback);
    }

    public void setAcceptCookie(boolean paramBoolean) {
        impl.setAcceptCookie(paramBoolean);
    }

    public void setCookie(String paramString1, String paramString2) {
        impl.setCookie2(paramString1, paramString2);
    }
    
    public void setCookieWithCallback(String paramString1, String paramString2, ValueCallback<Boolean> paramValueCallback) {
        impl.setCookieWithCallback(paramString1, paramString2, paramValueCallback);
    }

}
