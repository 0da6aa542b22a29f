// Stands in for the signalling SDK's websocket client, on OkHttp's WebSocket.
package websocket

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import socketconfig.SocketParams

/**
 * One websocket at a time: connect opens it (closing a previous one) and reports to the listener
 * on the main thread (the callers work on their views there); send and close act on the open
 * socket. A failure is reported as a close with code 1006.
 */
class WebSocketClient {
    private val client = OkHttpClient()
    private var socket: WebSocket? = null
    private val main = android.os.Handler(android.os.Looper.getMainLooper())

    @Volatile
    var isConnected = false
        private set

    fun connect(url: String?, listener: ConnectListener, params: SocketParams) {
        close()
        if (url.isNullOrEmpty()) {
            listener.onClose(1006, "no url")
            return
        }
        socket = client.newWebSocket(Request.Builder().url(url).build(), object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                isConnected = true
                main.post { listener.onOpen() }
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                main.post { listener.onMessage(text) }
            }

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                webSocket.close(code, reason)
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                isConnected = false
                main.post { listener.onClose(code, reason) }
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                isConnected = false
                main.post { listener.onClose(1006, t.message) }
            }
        })
    }

    fun send(text: String): Boolean = socket?.send(text) ?: false

    fun close() {
        socket?.close(1000, null)
        socket = null
        isConnected = false
    }
}
