/*
 * Defines the cookie backend that CookieFacade forwards to: reading, writing with or without a
 * completion callback, clearing, querying, flushing and the accept switch; DefaultCookieManager
 * implements it on the WebView CookieManager.
 */
package cookie;

import android.webkit.ValueCallback;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-mobilesdk-transport", ExportJarName = "unknown", Level = "base-component", Product = ":android-phone-mobilesdk-transport") 
public interface CookieOperations {

    public String getCookie2(String url);

    public void setCookie2(String key, String value);

    void setCookieWithCallback(String url, String value, ValueCallback<Boolean> callback);

    public void removeAllCookies2(ValueCallback<Boolean> callback);

    public void removeAllCookie2();

    public boolean hasCookies2();

    public void flush();

    void setAcceptCookie(boolean accept);
}
