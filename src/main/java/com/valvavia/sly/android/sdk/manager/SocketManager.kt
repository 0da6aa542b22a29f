/*
 * Wraps a single WebSocketClient that is created with the manager, and uses it to connect, close
 * and send two kinds of JSON message. Disconnect and both send methods do nothing while
 * isConnected is false, so messages sent before the connection is up are dropped without notice.
 */
package com.valvavia.sly.android.sdk.manager

import websocket.ConnectListener
import websocket.WebSocketClient
import socketconfig.SocketParams
import org.json.JSONObject

class SocketManager {

    private var mSocket: WebSocketClient? = WebSocketClient()

    fun connect(url: String?, connectListener: ConnectListener) {
        val params: SocketParams = SocketParams()
        params.setMode(0)

        mSocket?.connect(url, connectListener, params)
    }

    fun disconnect() {
        if (isConnected()) {
            mSocket?.close()
        }
    }

    /**
     * A null acid, hostId or hostSessionId leaves that key out of the message, because
     * JSONObject.put with a null value removes the mapping.
     */
    fun sendClientRegisterMessage(acid: String?, hostId: String?, hostSessionId: String?) {
        if (isConnected()) {
            val content: JSONObject = JSONObject()
            content.put("msg_type", "CLIENT_REG")
            content.put("client_type", "android")
            content.put("acid", acid)
            content.put("host_id", hostId)
            content.put("host_session_id", hostSessionId)
            mSocket?.send(content.toString())
        }
    }

    /**
     * The content is sent as a JSON string value, not as a nested object, alongside the receiver.
     */
    fun sendForwardMessage(receiver: String?, content: String?) {
        if (isConnected()) {
            val message = JSONObject()
            message.put("msg_type", "FORWARD")
            message.put("content", content)
            message.put("receiver", receiver)
            mSocket?.send(message.toString())
        }
    }

    fun isConnected(): Boolean {
        // A null client counts as disconnected.
        return mSocket?.isConnected ?: false
    }

}
