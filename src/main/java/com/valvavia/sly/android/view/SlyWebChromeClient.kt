/*
 * Logs JavaScript alert, confirm and prompt calls from a platform android.webkit WebView. It then
 * forwards each call to the stock WebChromeClient with the page's URL, message and default value
 * swapped for fixed strings, so the real values appear only in the log.
 */
package com.valvavia.sly.android.view

import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.blankj.utilcode.util.LogUtils

open class SlyWebChromeClient: WebChromeClient()  {
    override fun onJsAlert(
        view: WebView?,
        url: String?,
        message: String?,
        result: JsResult?
    ): Boolean {
        LogUtils.d("SlyWebChromeClient -> onJsAlert: $url,$message")
        return super.onJsAlert(view, "", "", result)
    }

    override fun onJsConfirm(
        view: WebView?,
        url: String?,
        message: String?,
        result: JsResult?
    ): Boolean {
        LogUtils.d("SlyWebChromeClient -> onJsConfirm:$url,$message")
        return super.onJsConfirm(view, "", "", result)
    }

    override fun onJsPrompt(
        view: WebView?,
        url: String?,
        message: String?,
        defaultValue: String?,
        result: JsPromptResult?
    ): Boolean {
        LogUtils.d("SlyWebChromeClient -> onJsPrompt:$url,$message,$defaultValue")
        // Unlike alert and confirm, the message forwarded here is the literal word message rather
        // than an empty string.
        return super.onJsPrompt(view, "", "message", "", result)
    }
}
