// Stands in for the mini-game SDK that hosts WeChat mini games in a web view. No mini-game runtime
// is here: init keeps the channel and app id, and setupWebView only turns on the web view's
// JavaScript and DOM storage, so the page loads as a plain web page.
package com.valvavia.yybminsdk

import android.app.Activity
import android.webkit.WebView

class YYBMinSDK private constructor() {

    var channel: String? = null
        private set
    var appId: String? = null
        private set

    fun init(activity: Activity, channel: String, appId: String) {
        this.channel = channel
        this.appId = appId
    }

    fun setupWebView(webView: WebView?) {
        webView?.settings?.javaScriptEnabled = true
        webView?.settings?.domStorageEnabled = true
    }

    companion object {
        private val instance = YYBMinSDK()

        @JvmStatic
        fun getInstance(): YYBMinSDK = instance
    }
}
