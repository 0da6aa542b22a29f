package com.valvavia.sly.android.jsbridge

import android.content.Context
import android.util.AttributeSet
import android.webkit.JavascriptInterface
import android.webkit.WebView
import lib.common.base.android.jsbridge.BridgeHandler
import lib.common.base.android.jsbridge.CallBackFunction
import org.json.JSONException
import org.json.JSONObject

/**
 * A WebView whose page and app call each other's handlers by name. The page sends each message as JSON
 * (`handlerName`, `data`, `callbackId`, or `responseId`/`responseData` for an answer) through the `AndroidBridge`
 * interface's `send`; the app's messages reach the page's `WebViewJavascriptBridge._handleMessageFromNative`.
 */
open class BridgeWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    WebView(context, attrs, defStyleAttr) {

    private val handlers = HashMap<String, BridgeHandler>()
    private val responseCallbacks = HashMap<String, CallBackFunction>()
    private var defaultHandler: BridgeHandler? = null
    private var uniqueId = 0L

    init {
        addJavascriptInterface(PageBridge(), "AndroidBridge")
    }

    fun setDefaultHandler(handler: BridgeHandler?) {
        defaultHandler = handler
    }

    fun registerHandler(handlerName: String, handler: BridgeHandler?) {
        if (handler != null) handlers[handlerName] = handler
    }

    /** Calls the page's handler [handlerName] with [data]; its answer reaches [callback]. */
    fun callHandler(handlerName: String, data: String?, callback: CallBackFunction?) {
        val message = JSONObject().put("handlerName", handlerName).put("data", data)
        if (callback != null) {
            val callbackId = "JAVA_CB_${++uniqueId}"
            responseCallbacks[callbackId] = callback
            message.put("callbackId", callbackId)
        }
        dispatch(message)
    }

    private fun dispatch(message: JSONObject) {
        post { evaluateJavascript("WebViewJavascriptBridge._handleMessageFromNative(${JSONObject.quote(message.toString())});", null) }
    }

    /** A message from the page: an answer to [callHandler], or a call of a registered (else the default) handler. */
    fun handleMessage(json: String) {
        val message = try { JSONObject(json) } catch (e: JSONException) { return }
        val responseId = message.optString("responseId")
        if (responseId.isNotEmpty()) {
            responseCallbacks.remove(responseId)?.onCallBack(message.optString("responseData", null))
            return
        }
        val callbackId = message.optString("callbackId")
        val answer = CallBackFunction { data ->
            if (callbackId.isNotEmpty()) dispatch(JSONObject().put("responseId", callbackId).put("responseData", data))
        }
        (handlers[message.optString("handlerName")] ?: defaultHandler)?.handler(message.optString("data", null), answer)
    }

    private inner class PageBridge {
        @JavascriptInterface
        fun send(json: String) {
            post { handleMessage(json) }
        }
    }
}
