package com.valvavia.sly.android.helper

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/** Online speech recognition: the recogniser at an ASR url (a websocket) sends back each recognised text. */
class AsrHelper private constructor() {
    private val client by lazy { OkHttpClient() }
    private var socket: WebSocket? = null

    /** Connects to [asrUrl] (ending any earlier session); [onText] gets each text the recogniser sends. */
    fun start(asrUrl: String, onText: (String) -> Unit) {
        stop()
        socket = client.newWebSocket(Request.Builder().url(asrUrl).build(), object : WebSocketListener() {
            override fun onMessage(webSocket: WebSocket, text: String) = onText(text)
        })
    }

    fun stop() {
        socket?.close(1000, null)
        socket = null
    }

    companion object {
        private val shared by lazy { AsrHelper() }

        @JvmStatic
        fun getInstance(): AsrHelper = shared
    }
}
