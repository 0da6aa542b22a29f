package com.valvavia.sly.android.activity

/**
 * Hands the socket messages of a web page's chat to the page: each message is kept as received
 * ([socketJson]) and the page function [methodName] gets it with [msgRender], whether the page
 * draws it ("1") or only stores it ("0").
 */
open class H5SocketRenderManager(protected val activity: WebViewActivity) {
    var methodName: String = "renderSocketMessage"
    var socketJson: String = ""
    var msgRender: String = "1"

    open fun renderSocketMessage(json: String) {
        socketJson = json
    }
}

/** Whether the web pages run in the assistant (上号助手) mode, where socket messages are rendered. */
object NetworkRenderManager {
    @JvmField
    var IS_ASSISTANT = false
}
