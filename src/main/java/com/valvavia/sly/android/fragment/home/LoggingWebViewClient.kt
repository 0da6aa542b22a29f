/*
 * Web view client that keeps the behaviour of AgentSlyWebViewClient and only adds debug logs for
 * page starts and URL override checks.
 */
package com.valvavia.sly.android.fragment.home

import android.graphics.Bitmap
import com.blankj.utilcode.util.LogUtils
import com.valvavia.sly.android.view.AgentSlyWebViewClient
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.WebView

class LoggingWebViewClient : AgentSlyWebViewClient() {

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        LogUtils.d("YsGameFragment -> mAgentWeb:onPageStarted url:${url}")
    }

    override fun shouldOverrideUrlLoading(webView: WebView?, request: WebResourceRequest?): Boolean {
        LogUtils.d("YsGameFragment -> mAgentWeb:shouldOverrideUrlLoading enter")
        // The override decision is left to the parent; this method only logs before delegating.
        return super.shouldOverrideUrlLoading(webView, request)
    }

}
