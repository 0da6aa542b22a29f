/*
 * Implements CookieOperations by forwarding each call to the WebView CookieManager, fetched lazily
 * and cached in a static field. If fetching it throws, the error is logged and reported as a
 * rate-limited performance event, and an EmptyCookieManager serves that call instead, so callers
 * get a CookieManager rather than an exception.
 */
package cookie;

import android.webkit.CookieManager;
import android.webkit.ValueCallback;

import com.alipay.mobile.common.transport.http.EmptyCookieManager;
import com.alipay.mobile.common.transport.utils.LogCatUtil;
import com.alipay.mobile.common.transport.utils.MiscUtils;
import com.alipay.mobile.framework.MpaasClassInfo;

import perf.PerfLogEvent;
import perf.PerfLogger;

import java.util.concurrent.TimeUnit;

/**
 * Cookie operations backed by the WebView CookieManager.
 */
@MpaasClassInfo(BundleName = "android-phone-mobilesdk-transport", ExportJarName = "unknown", Level = "base-component", Product = ":android-phone-mobilesdk-transport") 
public class DefaultCookieManager implements CookieOperations {

    /**
     * Shared by every instance; set only by a successful CookieManager.getInstance call.
     */
    public static CookieManager cookieManager = null;
    /**
     * Time of the last reported WebView failure in epoch milliseconds; starting at 0 lets the
     * first failure be reported.
     */
    public static long lastPerfLogTime = 0;

    /**
     * Only a successful lookup is cached. After a failure the EmptyCookieManager instance is returned uncached,
     * so the next call retries the WebView manager and reports again.
     */
    public static CookieManager getCookieManager() {
        if (cookieManager != null) {
            return cookieManager;
        }
        // Repeating the check under the class lock lets threads that raced past the first check
        // reuse a manager one of them already obtained.
        synchronized (DefaultCookieManager.class) {
            if (cookieManager != null) {
                return cookieManager;
            }
            try {
                cookieManager = CookieManager.getInstance();
                return cookieManager;
            } catch (Throwable e) {
                LogCatUtil.error("ANetDefaultCookieManager", "getCookieManager fail. will use EmptyAndroidCookieManager. exception msg: " + e.toString());
                logWebViewError(e);
            }
            return EmptyCookieManager.getInstance();
        }
    }

    /**
     * Reports the failure at most once every three minutes.
     */
    public static void logWebViewError(Throwable e) {
        try {
            long nowTime = System.currentTimeMillis();
            // With a report at time t, a failure at t + 120000 ms is skipped, while one at t +
            // 180000 ms is reported, since 180000 is not below three minutes.
            if (nowTime - lastPerfLogTime < TimeUnit.MINUTES.toMillis(3)) {
                return;
            }
            // The timestamp is stored before the event is built, so even a report that fails below
            // still opens a new three-minute window.
            lastPerfLogTime = nowTime;
            
            PerfLogEvent perfEvent = new PerfLogEvent();
            perfEvent.setCategory("MISC");
            perfEvent.setSubType("WebView_error");
            perfEvent.setCount(1);
            Throwable rootException = MiscUtils.getRootCause(e);
            perfEvent.getParams().put("cause", rootException.toString());
            PerfLogger.log(perfEvent);
            LogCatUtil.debug("ANetDefaultCookieManager", "perfLog:" + perfEvent.toString());
        } catch (Throwable t) {
            LogCatUtil.error("ANetDefaultCookieManager", "tryPerfLog ex= " + t.toString());
        }
    }

    @Override
    public String getCookie2(String paramString) {
        return getCookieManager().getCookie(paramString);
    }

    @Override
    public void setCookie2(String paramString1, String paramString2) {
        getCookieManager().setCookie(paramString1, paramString2);
    }

    @Override
    public void removeAllCookies2(ValueCallback<Boolean> paramValueCallback) {
        getCookieManager().removeAllCookies(paramValueCallback);
    }

    @Override
    public void removeAllCookie2() {
        getCookieManager().removeAllCookie();
    }

    @Override
    public void setCookieWithCallback(String paramString1, String paramString2, ValueCallback<Boolean> paramValueCallback) {
        getCookieManager().setCookie(paramString1, paramString2, paramValueCallback);
    }

    @Override
    public boolean hasCookies2() {
        return getCookieManager().hasCookies();
    }

    @Override
    public void flush() {
        getCookieManager().flush();
    }

    @Override
    public void setAcceptCookie(boolean paramBoolean) {
        getCookieManager().setAcceptCookie(paramBoolean);
    }
}
