/*
 * Rewrites image and CDN request URLs onto other hosts and copies response cookies into an Apache
 * HttpClient cookie store. convergeUrl chains three steps: tryCdnConverge swaps a host through the
 * static mdnConvergeMap, tryMdnConverge folds the whole URL into a path on a configured host, and
 * forceGwHttps upgrades two hosts to https. The first two steps also pass their output through
 * tryCdnCnDomainReplace. normalizeRequestUrl runs the https upgrade on every request it is given,
 * then runs full convergence only when the host matches a configured keyword list and no external
 * request is attached. The keyword list is cached in the soft reference aliDomainKeywordCache.
 * setCookiesFromResponse parses Set-Cookie headers through addCookiesToStore into the store held
 * in the HttpContext.
 */
package com.alipay.mobile.common.transport.utils;

import android.text.TextUtils;

import app.dtn.config.AftsCdnConfig;
import app.dtn.config.ConfigManager;
import app.dtn.config.SharedTransportConfig;
import cookie.CookieCleaner;
import request.HighAvailUrlRequest;

import com.alipay.mobile.common.transport.config.DtnStrategy;
import com.alipay.mobile.common.transport.config.TransportConfigureItem;
import org.apache.http.impl.cookie.DefaultCookieSpec;
import com.alipay.mobile.common.transport.http.HttpUrlRequest;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.lang.ref.SoftReference;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HeaderIterator;
import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.ProtocolException;
import org.apache.http.client.CookieStore;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.protocol.ClientContext;
import org.apache.http.cookie.Cookie;
import org.apache.http.cookie.CookieOrigin;
import org.apache.http.cookie.CookieSpec;
import org.apache.http.cookie.MalformedCookieException;
import org.apache.http.impl.cookie.BasicClientCookie;
import org.apache.http.protocol.HttpContext;

/**
 * HttpClient工具类
 *
 */
@MpaasClassInfo(BundleName = "android-phone-mobilesdk-transport", ExportJarName = "unknown", Level = "base-component", Product = ":android-phone-mobilesdk-transport")
public class HttpUtils2 {

    /**
     * Exact-host table filled once by the static block and read by getMdnConvergeHost. Some values
     * carry a path segment: "pic.alipayobjects.com" maps to "gw.alipayobjects.com/pic", so the old
     * host becomes a path prefix after the swap.
     */
    public static Map<String, String> mdnConvergeMap = new HashMap<String, String>();
    /**
     * Read by getCnDomainHost. Its keys are themselves targets of mdnConvergeMap, so a host
     * produced by convergence can be swapped again here.
     */
    public static Map<String, String> cnDomainMap = new HashMap<String, String>();
    /**
     * Holds the split keyword array; the garbage collector may clear it, after which
     * getAliDomainKeywords reads the config again.
     */
    public static java.lang.ref.SoftReference<String[]> aliDomainKeywordCache;

    static {
        mdnConvergeMap.put("img.alicdn.com", "mdn.alicdn.com");
        mdnConvergeMap.put("gw.alicdn.com", "mdn.alicdn.com");
        mdnConvergeMap.put("img1.tbcdn.cn", "mdn.alicdn.com");
        mdnConvergeMap.put("img2.tbcdn.cn", "mdn.alicdn.com");
        mdnConvergeMap.put("img3.tbcdn.cn", "mdn.alicdn.com");
        mdnConvergeMap.put("img4.tbcdn.cn", "mdn.alicdn.com");
        mdnConvergeMap.put("gd1.alicdn.com", "mdn.alicdn.com");
        mdnConvergeMap.put("gd2.alicdn.com", "mdn.alicdn.com");
        mdnConvergeMap.put("gd3.alicdn.com", "mdn.alicdn.com");
        mdnConvergeMap.put("gd4.alicdn.com", "mdn.alicdn.com");
        mdnConvergeMap.put("gd8.alicdn.com", "mdn.alicdn.com");
        mdnConvergeMap.put("gtms01.alicdn.com", "mdn.alicdn.com");
        mdnConvergeMap.put("gtms02.alicdn.com", "mdn.alicdn.com");
        mdnConvergeMap.put("gtms03.alicdn.com", "mdn.alicdn.com");
        mdnConvergeMap.put("gtms04.alicdn.com", "mdn.alicdn.com");
        mdnConvergeMap.put("gw1.alicdn.com", "mdn.alicdn.com");
        mdnConvergeMap.put("gw2.alicdn.com", "mdn.alicdn.com");
        mdnConvergeMap.put("gw3.alicdn.com", "mdn.alicdn.com");
        mdnConvergeMap.put("gju1.alicdn.com", "mdn.alicdn.com");
        mdnConvergeMap.put("gju2.alicdn.com", "mdn.alicdn.com");
        mdnConvergeMap.put("gju3.alicdn.com", "mdn.alicdn.com");
        mdnConvergeMap.put("gju4.alicdn.com", "mdn.alicdn.com");
        mdnConvergeMap.put("img.taobaocdn.com", "mdn.alicdn.com");
        mdnConvergeMap.put("img01.taobaocdn.com", "mdn.alicdn.com");
        mdnConvergeMap.put("img02.taobaocdn.com", "mdn.alicdn.com");
        mdnConvergeMap.put("img03.taobaocdn.com", "mdn.alicdn.com");
        mdnConvergeMap.put("img04.taobaocdn.com", "mdn.alicdn.com");
        mdnConvergeMap.put("img05.taobaocdn.com", "mdn.alicdn.com");
        mdnConvergeMap.put("img06.taobaocdn.com", "mdn.alicdn.com");
        mdnConvergeMap.put("img07.taobaocdn.com", "mdn.alicdn.com");
        mdnConvergeMap.put("img08.taobaocdn.com", "mdn.alicdn.com");
        mdnConvergeMap.put("tfsimg.alipay.com", "gw.alipayobjects.com/tfs");
        mdnConvergeMap.put("tfs.alipayobjects.com", "gw.alipayobjects.com/tfs");
        mdnConvergeMap.put("pic.alipayobjects.com", "gw.alipayobjects.com/pic");
        mdnConvergeMap.put("os.alipayobjects.com", "gw.alipayobjects.com/os");
        mdnConvergeMap.put("zos.alipayobjects.com", "gw.alipayobjects.com/zos");
        mdnConvergeMap.put("i.alipayobjects.com", "gw.alipayobjects.com/i");
        mdnConvergeMap.put("a.alipayobjects.com", "gw.alipayobjects.com/a");
        mdnConvergeMap.put("t.alipayobjects.com", "gw.alipayobjects.com/t");
        mdnConvergeMap.put("as.alipayobjects.com", "gw.alipayobjects.com/as");
        mdnConvergeMap.put("appstoreisvpic.alipayobjects.com", "gw.alipayobjects.com/appstoreisvpic");
        mdnConvergeMap.put("mif-pub.alipayobjects.com", "gw.alipayobjects.com/mif-pub");
        mdnConvergeMap.put("mdgw.alipay.com", "mass.alipay.com");

        // Used only when CookieCleaner.isCnDomainReplaceEnabled() is on.
        cnDomainMap.put("gw.alipayobjects.com", "gw.alipayobjects.cn");
        cnDomainMap.put("mdn.alipayobjects.com", "mdn.alipayobjects.cn");
    }

    /**
     * 获取MDN收敛的新域名
     */
    public static String getMdnConvergeHost(String originalHost) {
        // Callers test the result with TextUtils.isEmpty, so an empty string here means the host
        // has no converge target.
        String result = mdnConvergeMap.get(originalHost);
        if (StringUtil.isEmpty(result)) {
            return "";
        } else {
            return result;
        }
    }

    /**
     * 尝试进行MDN收敛
     */
    public static String tryMdnConverge(String url, String bizId) {
        // The config decides per URL; when it refuses, the CN domain replacement is skipped as
        // well.
        if (!AftsCdnConfig.getInstance().checkMdnConvergeSwitch(url)) {
            return url;
        }
        // The target host comes from config, not from mdnConvergeMap, and the whole original URL
        // without its scheme becomes the path.
        String convergeUrl = buildMdnConvergeUrl(url, bizId, AftsCdnConfig.getInstance().getMdnConvergeTargetHost());
        LogCatUtil.info("HttpUtils", "[tryMdnConverge]" + url + " convert to " + convergeUrl);
        // This only changes the URL when the configured target host is one of the cnDomainMap
        // keys.
        convergeUrl = tryCdnCnDomainReplace(convergeUrl);
        return convergeUrl;
    }

    /**
     * A cookie that fails validation is skipped, and the rest of its header is still read. A
     * header that fails to parse is skipped whole and the loop moves to the next header, so one
     * bad header never stops the others.
     */
    public static final void addCookiesToStore(final HeaderIterator it, final CookieSpec cookiespec,
                                               final CookieOrigin cookieOrigin, final CookieStore cookieStore) {
        while (it.hasNext()) {
            Header header = it.nextHeader();
            try {
                List<Cookie> cookies = cookiespec.parse(header, cookieOrigin);
                for (Cookie cookie : cookies) {
                    try {
                        cookiespec.validate(cookie, cookieOrigin);
                        cookieStore.addCookie(cookie);
                    } catch (MalformedCookieException mce) {
                        LogCatUtil.warn("HttpUtils", "add2CookieStore1 exception : " + mce.toString());
                    }
                }
            } catch (MalformedCookieException mce) {
                LogCatUtil.warn("HttpUtils", "add2CookieStore2 exception : " + mce.toString());
            }
        }
    }

    /**
     * 获取国内域名
     */
    public static String getCnDomainHost(String outerHost) {
        // An empty return means no CN host is known for outerHost.
        String cnDomain = cnDomainMap.get(outerHost);
        if (StringUtil.isEmpty(cnDomain)) {
            return "";
        }
        return cnDomain;
    }

    /**
     * 构建新链接
     */
    public static String buildMdnConvergeUrl(String url, String bizId, String convergeHost) {
        String relativeUrl = url;
        // Everything up to and including "://" is dropped; a URL without a scheme is embedded
        // whole.
        int indexEnd = url.indexOf("://");
        if (indexEnd >= 0) {
            relativeUrl = url.substring(indexEnd + 3);
        }
        StringBuilder sBuilder = new StringBuilder();
        // The result is https whatever the input scheme was.
        sBuilder.append("https://").append(convergeHost);
        sBuilder.append("/uri/file/").append(relativeUrl);// 以/uri/file开头
        // A bz parameter already present in the original query is kept and not duplicated; the
        // check is a plain substring test.
        boolean hasParam = (url.contains("?bz=") || url.contains("&bz="));
        if (!hasParam && !TextUtils.isEmpty(bizId)) {
            // The separator depends on whether the embedded URL already has a query.
            if (relativeUrl.contains("?")) {
                sBuilder.append("&bz=").append(bizId);
            } else {
                sBuilder.append("?bz=").append(bizId);
            }
        }
        return sBuilder.toString();
    }

    /**
     * 尝试进行收敛到CDN的域名替换
     */
    public static String tryCdnConverge(String url) {
        // Global switch; when off, the URL is returned untouched and no CN replacement happens.
        if (!SwitchUtil.isSwitchOn(TransportConfigureItem.CDN_CONVERGE_SWITCH)) {
            LogCatUtil.debug("HttpUtils", "[tryCdnConverge] cdn converge switch is off");
            return url;
        }
        try {
            URL _url = new URL(url);
            // URL.getPort() is -1 when no port is written, so any explicit port, even ":443",
            // skips convergence.
            if (_url.getPort() >= 0) {
                LogCatUtil.debug("HttpUtils", "[tryCdnConverge] url contains port: " + _url.getPort() + ", not converge");
                return url;
            }
            String convergeHost = getMdnConvergeHost(_url.getHost());
            if (!TextUtils.isEmpty(convergeHost)) {
                String convergeUrl = url.replaceFirst(_url.getHost(), convergeHost);
                LogCatUtil.info("HttpUtils", "[tryCdnConverge]" + url + " convert to " + convergeUrl);
                convergeUrl = tryCdnCnDomainReplace(convergeUrl);
                return convergeUrl;
            }
        } catch (Throwable t) {
            // A malformed URL or any other failure is logged, and the input is returned unchanged.
            LogCatUtil.error("HttpUtils", "[tryCdnConverge] exception, errMsg: " + t.toString());
        }
        return url;
    }

    /**
     * 尝试进行收敛到CDN的国内域名, gw.alipayobjects.com -> gw.alipayobjects.cn
     */
    public static String tryCdnCnDomainReplace(String url) {
        // Static switch; when off, no host is mapped.
        if (!CookieCleaner.isCnDomainReplaceEnabled()) {
            return url;
        }
        try {
            URL _url = new URL(url);
            String cdnCnHost = getCnDomainHost(_url.getHost());
            if (!TextUtils.isEmpty(cdnCnHost)) {
                String convergeUrl = url.replaceFirst(_url.getHost(), cdnCnHost);
                LogCatUtil.info("HttpUtils", "tryCdnCnDomainReplace, " + url + " convert to " + convergeUrl);
                return convergeUrl;
            }
        } catch (Throwable t) {
            LogCatUtil.error("HttpUtils", "[tryCdnCnDomainReplace] exception, errMsg: " + t.toString());
        }
        return url;
    }

    /**
     * Upgrades plain http to https only for URLs that start with one of the two literal prefixes.
     * Other hosts, URLs already on https, empty input and a disabled switch all return the input
     * as is.
     */
    public static String forceGwHttps(String url) {
        try {
            if (TextUtils.isEmpty(url)) {
                return url;
            }
            if (!CookieCleaner.isForceHttpsEnabled()) {
                return url;
            }
            if (url.startsWith("http://gw.alipayobjects.com")) {
                url = url.replace("http://gw.alipayobjects.com", "https://gw.alipayobjects.com");
                LogCatUtil.info("HttpUtils", "forceGwHttps,new url=" + url);
            } else if (url.startsWith("http://mdn.alipayobjects.com")) {
                url = url.replace("http://mdn.alipayobjects.com", "https://mdn.alipayobjects.com");
                LogCatUtil.info("HttpUtils", "forceGwHttps,new url=" + url);
            }
        } catch (Throwable t) {
            LogCatUtil.error("HttpUtils", "tryForceHttps ex=" + t.toString());
        }
        return url;
    }

    /**
     * 把响应中的Cookie信息保存到HttpClient运行时的Cookies中
     */
    public static final void setCookiesFromResponse(final HttpHost target, final HttpRequest request,
                                                    final HttpResponse response, final HttpContext context)
            throws ProtocolException {
        // Without a store in the context, no cookie is saved; the caller must have put one there.
        CookieStore cookieStore = (CookieStore) context.getAttribute(
                ClientContext.COOKIE_STORE);
        if (cookieStore == null) {
            return;
        }

        // The fourth argument is the secure flag, passed as true whatever the scheme. The port
        // comes from SchemeUtil using the scheme name and the target's port, and the path comes
        // from getRequestUri, whose ProtocolException propagates to the caller.
        final CookieOrigin cookieOrigin = new CookieOrigin(
                target.getHostName(),
                SchemeUtil.getPort(target.getSchemeName(), target.getPort()),
                getRequestUri(request).getPath(),
                true);
        LogCatUtil.verbose("HttpUtils", " set Cookie. host=" + cookieOrigin.getHost() + ",port=" +
                cookieOrigin.getPort() + ",path=" + cookieOrigin.getPath());

        // Save Cookie
        HeaderIterator it = response.headerIterator(org.apache.http.cookie.SM.SET_COOKIE);
        // A fresh spec is built on every call, so no parsing state carries over between responses.
        CookieSpec cookieSpec = new DefaultCookieSpec();

        addCookiesToStore(it, cookieSpec, cookieOrigin, cookieStore);

        // Set-Cookie2 headers get a second pass only when the spec reports a version above zero.
        final int ver = cookieSpec.getVersion();

        if (ver > 0) {
            addCookiesToStore(response.headerIterator(org.apache.http.cookie.SM.SET_COOKIE2),
                    cookieSpec, cookieOrigin, cookieStore);
        }
    }

    /**
     * Returns the cached array when it is present and non-empty; otherwise it reads the comma list
     * from config. It returns null when the config is empty or holds only commas, since
     * ",,".split(",") gives an empty array. Entries are not trimmed, and empty middle entries such
     * as in "a,,b" stay in the array.
     */
    public static String[] getAliDomainKeywords() {
        try {
            // 如果缓存中存在，则直接返回
            if (aliDomainKeywordCache != null) {
                if (aliDomainKeywordCache.get() != null) {
                    if (aliDomainKeywordCache.get().length > 0) {
                        return aliDomainKeywordCache.get();
                    }
                }
            }

            // 从配置项中读取
            String keywordList = ConfigManager.getInstance().getString(TransportConfigureItem.ALI_DOMAIN_KEYWORD_LIST);
            if (TextUtils.isEmpty(keywordList)) {
                return null;
            }
            String[] domainKeywords = keywordList.split(",");
            if (domainKeywords.length <= 0) {
                return null;
            }
            aliDomainKeywordCache = new SoftReference<String[]>(domainKeywords);
            return domainKeywords;
        } catch (Throwable throwable) {
            // Any failure is logged and ends in null, which callers treat as having no keywords.
            LogCatUtil.warn("HttpUtils", "[getAliDomainKeyWords] Exception = " + throwable.toString());
        }
        return null;
    }

    /**
     * An HttpUriRequest supplies its URI directly; any other request has its request line parsed,
     * with a syntax error wrapped in ProtocolException.
     */
    public static final URI getRequestUri(HttpRequest request) throws ProtocolException {
        URI uri;
        if (request instanceof HttpUriRequest) {
            uri = ((HttpUriRequest) request).getURI();
        } else {
            try {
                uri = new URI(request.getRequestLine().getUri());
            } catch (URISyntaxException ex) {
                throw new ProtocolException("Invalid request URI: "
                        + request.getRequestLine().getUri(), ex);
            }
        }
        return uri;
    }

    /**
     * Only BasicClientCookie keeps the raw attributes, so other cookie types always report false.
     * The check looks for the attribute key "httponly" exactly.
     */
    public static final boolean isHttpOnly(Cookie cookie) {
        if (cookie == null) {
            LogCatUtil.warn("HttpUtils", "[isHttpOnly] cookie object is null.");
            return false;
        }
        if (!(cookie instanceof BasicClientCookie)) {
            LogCatUtil.warn("HttpUtils", "[isHttpOnly] cookie class type is not a BasicClientCookie type. ");
            return false;
        }
        try {
            BasicClientCookie ck = (BasicClientCookie) cookie;
            return ck.containsAttribute("httponly");
        } catch (Throwable t) {
            LogCatUtil.warn("HttpUtils", "[isHttpOnly] unknown exception = " + t.toString(), t);
            return false;
        }
    }

    /**
     * 该URL是否支持高可用
     */
    public static boolean isHighAvaiOptSupported(URL url) {
        // Returns true only when the URL's host contains one of the configured keywords.
        if (url == null) {
            // Null
            return false;
        } else {
            try {
                String[] keyWords = getAliDomainKeywords();
                // When the keyword list is missing, the method falls through to false.
                if (keyWords != null && keyWords.length > 0) {
                    String host = url.getHost();
                    for (String keyword : keyWords) {
                        if (!TextUtils.isEmpty(keyword)) {
                            // Rule matching
                            if (host.contains(keyword)) {
                                return true;
                            }
                        }
                    }
                    return false;
                }
            } catch (Throwable throwable) {
                LogCatUtil.warn("HttpUtils", "[isReqUrlSupportHighAvaiOpt] Exception = " + throwable.toString());
            }
            return false;
        }
    }

    /**
     * try to replace to dtn quic url for http
     */
    public static void tryReplace2DtnQuicUrl(HttpUrlRequest req) {
        try {
            URL url = req.getURL();
            // An empty result from DtnStrategy means this host has no QUIC host and the request
            // stays untouched.
            String dtnHost = DtnStrategy.getQuicHost(SharedTransportConfig.getInstance(), url.getHost());
            if (!TextUtils.isEmpty(dtnHost)) {
                // An original URL recorded by an earlier rewrite is kept, so the first URL
                // survives chains of rewrites.
                String orignal = TextUtils.isEmpty(req.getOriginalUrl()) ? req.getUrlString() : req.getOriginalUrl();
                // Only the first occurrence of the host is swapped; scheme, path and query are
                // kept.
                String newUrl = req.getUrlString().replaceFirst(url.getHost(), dtnHost);
                LogCatUtil.info("HttpUtils", "tryReplace2DtnQuicUrl, " + req.getUrlString() + " convert to " + newUrl);
                req.setOriginalUrl(orignal);
                req.setUrl(newUrl);
            }
        } catch (Throwable throwable) {
            LogCatUtil.error("HttpUtils", "tryReplace2DtnQuicUrl error", throwable);
        }
    }

    public static String convergeUrl(String url, String bizId) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        url = tryCdnConverge(url);
        url = tryMdnConverge(url, bizId);
        url = forceGwHttps(url);
        return url;
    }

    public static void normalizeRequestUrl(HttpUrlRequest fakeRequest) {
        // The bizId request parameter becomes the bz query value when MDN convergence applies.
        String url = fakeRequest.getUrlString();
        String bizId = fakeRequest.getParam("bizId");
        String newUrl = HttpUtils2.forceGwHttps(url);
        // The pre-upgrade URL is recorded as original only when the upgrade changed something.
        if (!TextUtils.equals(newUrl, url)) {
            //set original host and replaced host
            fakeRequest.setOriginalUrl(url);
            fakeRequest.setUrl(newUrl);
        }
        // The remaining steps apply only to hosts that match the keyword list.
        if (!isHighAvaiOptSupported(fakeRequest.getURL())) {
            return;
        }
        // A HighAvailUrlRequest can opt out of convergence.
        if (fakeRequest instanceof HighAvailUrlRequest) {
            HighAvailUrlRequest highAvailUrlRequest = (HighAvailUrlRequest) fakeRequest;
            if (highAvailUrlRequest.isSkipHighAvail()) {
                return;
            }
        }
        HttpUriRequest externalRequest = fakeRequest.getExternalRequest();
        if (externalRequest == null) {
            // Convergence starts from the URL as it was before the upgrade, and its own final
            // forceGwHttps repeats that upgrade. The original URL recorded is therefore still the
            // caller's unmodified URL.
            newUrl = convergeUrl(url, bizId);
            //set original host and replaced host
            if (!TextUtils.equals(newUrl, url)) {
                //set original host
                fakeRequest.setOriginalUrl(url);
                fakeRequest.setUrl(newUrl);
            }
        } else {
            // An externally set HttpUriRequest keeps its URL, and no convergence is applied.
            LogCatUtil.debug("HttpUtils", "HttpUriRequest has been set externally");
        }
    }
}
