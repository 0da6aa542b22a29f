package com.valvavia.sly.android.activity

import android.content.pm.ActivityInfo
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import com.valvavia.sly.android.event.ExitGameEvent
import com.valvavia.sly.android.event.MessageEvent
import com.valvavia.sly.android.util.AppUtil

/**
 * Full-screen web page (an H5 game): landscape unless started with is_landscape false, as
 * WebViewPortraitActivity does. An ExitGameEvent for this class closes it; the float balls stay
 * hidden over it.
 */
open class WebViewLandscapeActivity : BaseActivity() {

    var webView: WebView? = null

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup) {
        requestedOrientation = if (intent.getBooleanExtra(WebViewPortraitActivity.EXTRA_IS_LANDSCAPE, true)) {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        val view = WebView(this)
        AppUtil.initWebView(view)
        view.webViewClient = WebViewClient()
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        webView = view
        intent.getStringExtra(WebViewPortraitActivity.EXTRA_URL)?.let { view.loadUrl(it) }
    }

    override fun onMessageEvent(messageEvent: MessageEvent) {
        super.onMessageEvent(messageEvent)
        if (messageEvent is ExitGameEvent && WebViewLandscapeActivity::class.java == messageEvent.activityClass) {
            finish()
        }
    }

    override fun onBackPressed() {
        val view = webView
        if (view != null && view.canGoBack()) view.goBack() else super.onBackPressed()
    }

    override fun onDestroy() {
        webView?.destroy()
        webView = null
        super.onDestroy()
    }
}
