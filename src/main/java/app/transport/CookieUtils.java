/*
 * Moves Apache HttpClient cookies into the gateway cookie store and handles forced session resets.
 * setCookies turns each cookie into a Set-Cookie style string. It stores the string under the
 * cookie's dot-prefixed domain or under the request's cache key, then caches the trimmed
 * name/value pairs per host and flushes the store. resetCookies clears every cookie and records in
 * the transport context's data container whether the store ended up empty. resetCookieIfNeeded
 * runs that reset only when the FORCE_RESET_COOKIE switch is on.
 */
package app.transport;

import android.content.Context;
import android.text.TextUtils;

import app.cookie.CookieCleaner;

import com.alipay.mobile.common.transport.config.TransportConfigureItem;
import com.alipay.mobile.common.transport.http.GwCookieHelper;
import com.alipay.mobile.common.transport.http.SessionCookieCache;
import com.alipay.mobile.common.transport.utils.LogCatUtil;
import com.alipay.mobile.common.transport.utils.MiscUtils;
import com.alipay.mobile.common.transport.utils.DataItemsUtil;
import com.alipay.mobile.common.transport.utils.HttpContextUtil;
import com.alipay.mobile.framework.MpaasClassInfo;

import app.dtn.config.ConfigManager;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.cookie.Cookie;
import org.apache.http.impl.cookie.DateUtils;

import context.TransportContext;

@MpaasClassInfo(BundleName = "android-phone-mobilesdk-transport", ExportJarName = "unknown", Level = "base-component", Product = ":android-phone-mobilesdk-transport")
public class CookieUtils
  {
    private static final String TAG = "HttpWorkerCookieUtils";

    /**
     * reset cookie
     */
    public static void resetCookies(String operationType, TransportContext holder) {
        // A null or empty operation type skips the clear and writes no R_COOKIE entry.
        if (TextUtils.isEmpty(operationType)) {
            return;
        }
        LogCatUtil.info(TAG, "reset cookie. API=" + operationType);
        CookieCleaner.clearAll();
        // After clearing, R_COOKIE is recorded as "T" when GwCookieHelper.getInstance().hasCookies() is false, otherwise as "F".
        if (!GwCookieHelper.getInstance().hasCookies()) {
            DataItemsUtil.putToDataContainer(holder.getDataContainer(), "R_COOKIE", "T");
            LogCatUtil.info(TAG, "reset cookie success!");
        } else {
            DataItemsUtil.putToDataContainer(holder.getDataContainer(), "R_COOKIE", "F");
            LogCatUtil.info(TAG, "reset cookie fail!");
        }
    }

    /**
     * Writes the cookies to the cookie store and optionally keeps the
     * session cookies.
     */
    public static void setCookies(List<Cookie> cookies, Context context,
            boolean saveSession, String cacheKey) {
        // SET_COOKIE_KEY_USE_DOMAIN_SWITCH
        boolean useDomain = ConfigManager.getInstance().equalsString(TransportConfigureItem.SET_COOKIE_KEY_USE_DOMAIN_SWITCH, "T");
        // LinkedHashMap keeps response order, and a later cookie with the same trimmed name
        // overwrites the earlier value.
        Map<String, String> toBeSaved = new LinkedHashMap<String, String>();
        for (Cookie c : cookies) {            
            if(saveSession){
                // Only cookies with both a non-empty name and a non-empty value enter the session
                // cache, but every cookie is still written to the store below.
                if(!TextUtils.isEmpty(c.getName()) && !TextUtils.isEmpty(c.getValue())){
                    toBeSaved.put(c.getName().trim(), c.getValue().trim());
                }
            }            
            StringBuilder builder = new StringBuilder();
            // Example: name SID, value abc, domain example.com and path / give "SID=abc;
            // domain=example.com; path=/", and the expires, Secure and HttpOnly parts follow when
            // present.
            builder.append(c.getName()).append("=").append(c.getValue());
            if (!TextUtils.isEmpty(c.getDomain())) {
                builder.append("; domain=").append(c.getDomain());
            }
            if (!TextUtils.isEmpty(c.getPath())) {
                builder.append("; path=").append(c.getPath());
            }
            if (c.getExpiryDate() != null) {
                // If formatting fails, only the expires attribute is dropped and the cookie is
                // still stored.
                try {
                    String d = DateUtils.formatDate(c.getExpiryDate(), "EEE, dd-MMM-yyyy HH:mm:ss z");
                    builder.append("; expires=").append(d);
                } catch (Throwable e) {
                    LogCatUtil.warn(TAG, "expires format exception. " + e.toString());
                }
            }
            if (c.isSecure()) {
                builder.append("; Secure");
            }
            if (HttpContextUtil.isHttpOnly(c)) {
                builder.append("; HttpOnly");
            }
            
            String valueToBeSaved = builder.toString();
            // With the switch on, the key is the cookie's own domain, so "example.com" becomes
            // ".example.com", or cacheKey when the cookie has no domain; with it off, every cookie
            // is keyed by cacheKey.
            if(useDomain){
                String knownDomain = c.getDomain();
                if(TextUtils.isEmpty(knownDomain)){
                    knownDomain = cacheKey;
                }else{
                    if(!knownDomain.startsWith(".")){
                        knownDomain = "."+knownDomain;
                    }
                }
                LogCatUtil.debug(TAG, "set cookie. key=" + knownDomain + "  cookie="
                    + c.getName()+" .url="+cacheKey);
                GwCookieHelper.setCookie(knownDomain, valueToBeSaved, context);
            } else {
                LogCatUtil.debug(TAG, "set cookie. key=" + cacheKey + "  cookie="
                    + c.getName());
                GwCookieHelper.setCookie(cacheKey, valueToBeSaved, context);
            }
        }        
        // The cache is keyed by the host taken from cacheKey and is skipped when no cookie
        // qualified, for example when saveSession is false.
        if(!toBeSaved.isEmpty()){
            // save session cookies
            SessionCookieCache.put(MiscUtils.getHost(cacheKey), toBeSaved);    
        }        
        toBeSaved.clear();
        // Runs once after the loop, even for an empty cookie list.
        GwCookieHelper.flush();
    }

    /**
     * reset cookie if necessary.
     */
    public static void resetCookieIfNeeded(List<Cookie> cookies, String operationType, TransportContext holder, String vkey){
        // FORCE_RESET_COOKIE
        // ===========================
        // ALIPAYJSESSIONID COOKIE reset
        // ===========================
        boolean switchon = ConfigManager.getInstance().equalsString(TransportConfigureItem.FORCE_RESET_COOKIE, "T");
        // Any config value other than exactly "T" leaves cookies untouched, whatever vkey and
        // cookies hold.
        if (!switchon) {
            return;
        }

        // When MiscUtils.isNotEmpty(vkey) is false, every call resets. Otherwise only the session-ID cookie
        // below, matched case-insensitively, triggers a single reset.
        if (!MiscUtils.isNotEmpty(vkey)) {
            CookieUtils.resetCookies(operationType, holder);
        }else{
            // The list is read only on this branch, so a null list throws NullPointerException
            // here; the break keeps several matching cookies to one reset.
            for (Cookie cookie : cookies) {
                String key = cookie.getName();
                if (!TextUtils.isEmpty(key) && key.equalsIgnoreCase("ALIPAYJSESSIONID")) {
                    CookieUtils.resetCookies(operationType, holder);
                    break;
                }
            }
        }


    }
  }
