/*
 * Intercepts WebView navigations and reports each one whose host and scheme are both off the app's
 * allow lists as an analytics event, optionally blocking it. Allowed URLs and a null request get
 * the default WebViewClient handling. A reported URL is blocked only when the stored switch is on;
 * otherwise it also falls through to the default.
 */
package com.valvavia.sly.android.view

import android.text.TextUtils
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.valvavia.analytics.android.sdk.ValvaviaDataAPI
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.SharedPreferenceUtil

/**
 *Describe: 上报url
 */
class UrlReportWebViewClient : WebViewClient() {
    private val tag: String = "SlyWebViewClient"
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        LogUtils.d("$tag -> shouldOverrideUrlLoading enter")
        if (request != null) {
            val host = request.url.host
            val scheme = request.url.scheme
            // Original URL of the current back/forward entry, added to the report only when
            // non-empty.
            val originalUrl = view?.copyBackForwardList()?.currentItem?.originalUrl
            LogUtils.d("$tag -> shouldOverrideUrlLoading ->url:${request.url}, host:${host}, scheme:${scheme}")
            // A match on either the host or the scheme is enough to skip reporting.
            if (AppUtil.isInWhiteHostList(host) || AppUtil.isInWhiteSchemeList(scheme)) {
                return super.shouldOverrideUrlLoading(view, request)
            } else {
                LogUtils.d(
                    "$tag -> shouldOverrideUrlLoading " +
                            "->reportUrl:${request.url}"
                )
                val map = HashMap<String, String>()
                map["url"] = request.url.toString()
                if (!TextUtils.isEmpty(originalUrl)) {
                    map["originalUrl"] = originalUrl!!
                }
                //上报url
                ValvaviaDataAPI.sharedInstance().onEvent(ActivityUtils.getTopActivity(), null,
                    "WebView", "log", "shouldOverrideUrlLoading", GsonUtils.toJson(map))
                //如果白名单开关是true，就不加载当前的URL
                if (SharedPreferenceUtil.isWhiteHostListSwitch()) {
                    // Returning true tells the WebView the app has handled the navigation, so the
                    // URL is not loaded.
                    return true
                }
            }
        }
        return super.shouldOverrideUrlLoading(view, request)
    }
}
