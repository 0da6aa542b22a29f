/*
 * Logs each JavaScript alert, confirm and prompt raised by a page in the Tencent WebView. It then
 * hands the call to the AgentWeb parent client with empty strings in place of the page URL,
 * message and default value, so the real values appear only in the debug log.
 */
package com.valvavia.sly.android.view

import com.blankj.utilcode.util.LogUtils
import com.just.agentweb.WebChromeClient
import com.tencent.smtt.export.external.interfaces.JsPromptResult
import com.tencent.smtt.export.external.interfaces.JsResult
import com.tencent.smtt.sdk.WebView

open class AgentSlyWebChromeClient : WebChromeClient() {
    override fun onJsAlert(
        view: WebView?,
        url: String?,
        message: String?,
        result: JsResult?
    ): Boolean {
        LogUtils.d("AgentSlyWebChromeClient -> onJsAlert, $url,$message")
        // The JsResult passes through unchanged, and the parent's return value is returned as is.
        return super.onJsAlert(view, "", "", result)
    }

    override fun onJsConfirm(
        view: WebView?,
        url: String?,
        message: String?,
        result: JsResult?
    ): Boolean {
        LogUtils.d("AgentSlyWebChromeClient -> onJsConfirm, $url,$message")
        return super.onJsConfirm(view, "", "", result)
    }

    override fun onJsPrompt(
        view: WebView?,
        url: String?,
        message: String?,
        defaultValue: String?,
        result: JsPromptResult?
    ): Boolean {
        LogUtils.d("AgentSlyWebChromeClient -> onJsPrompt, $url,$message,$defaultValue")
        return super.onJsPrompt(view, "", "", "", result)
    }
}
