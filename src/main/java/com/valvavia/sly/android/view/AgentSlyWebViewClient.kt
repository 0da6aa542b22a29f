/*
 * Screens link navigation inside a Tencent WebView driven by AgentWeb. A request whose host or
 * scheme is on the app's allow lists goes straight to default handling. Any other URL is first
 * reported as an analytics event, together with the original URL of the current history entry. It
 * is then blocked when the stored allow-list switch is on, and loaded normally otherwise.
 */
package com.valvavia.sly.android.view

import android.text.TextUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.just.agentweb.WebViewClient
import com.valvavia.analytics.android.sdk.ValvaviaDataAPI
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.WebView

open class AgentSlyWebViewClient : WebViewClient() {

    val tag: String = "AgentSlyWebViewClient"

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean {
        LogUtils.d("$tag -> shouldOverrideUrlLoading enter")

        // A null request skips every check and falls to the default handling at the end; the
        // returns inside this inline let exit the whole method.
        request?.let {
            val host = it.url.host
            val scheme = it.url.scheme

            // Taken from the history entry that is current when the request arrives; null when
            // there is no view or no history item.
            val originalUrl = view?.copyBackForwardList()?.currentItem?.originalUrl
            LogUtils.d("$tag -> shouldOverrideUrlLoading ->url:${it.url}, host:$host, scheme:$scheme")

            // within white list, return default handling
            if (AppUtil.isInWhiteHostList(host) || AppUtil.isInWhiteSchemeList(scheme)) {
                return super.shouldOverrideUrlLoading(view, request)
            }

            // do report first
            LogUtils.d("$tag -> shouldOverrideUrlLoading ->reportUrl:${it.url}")
            val params = hashMapOf<String, String?>(
                "url" to it.url.toString()
            )
            // isEmpty covers null too, so the key is added only when a non-empty original URL
            // exists.
            if (!TextUtils.isEmpty(originalUrl)) {
                params["originalUrl"] = originalUrl
            }
            ValvaviaDataAPI.sharedInstance().onEvent(
                ActivityUtils.getTopActivity(),
                null,
                "WebView",
                "log",
                "shouldOverrideUrlLoading",
                GsonUtils.toJson(params),
            )

            // Returning true tells the WebView the app has taken the URL, so it is not loaded;
            // with the switch off, the reported URL still loads.
            if (SharedPreferenceUtil.isWhiteHostListSwitch()) {
                return true
            }
        }


        return super.shouldOverrideUrlLoading(view, request)
    }
}
