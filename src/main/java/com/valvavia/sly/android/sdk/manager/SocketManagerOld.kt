/*
 * Holds one WebSocket connection, created on first use, and sends JSON text frames over it: a
 * CLIENT_REG frame that registers an android client with account, host and host session ids, and a
 * FORWARD frame that carries content to a receiver.
 */
package com.valvavia.sly.android.sdk.manager

import io.crossbar.autobahn.websocket.WebSocketConnection
import io.crossbar.autobahn.websocket.WebSocketConnectionHandler
import io.crossbar.autobahn.websocket.types.WebSocketOptions

import io.crossbar.autobahn.websocket.exceptions.WebSocketException

import org.json.JSONException
import org.json.JSONObject

object SocketManagerOld {
    private val mSocket: WebSocketConnection by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        WebSocketConnection()
    }

    @Throws(WebSocketException::class)
    fun connect(url: String?, connectListener: WebSocketConnectionHandler) {
        val option = WebSocketOptions()
        option.setMaxFramePayloadSize(0)
        mSocket.connect(url, connectListener, option)
    }

    fun disconnect() {
        // A close frame is sent only while connected; otherwise the call does nothing.
        if (isConnected()) mSocket.sendClose()
    }

    fun isConnected() = mSocket.isConnected

    @Throws(JSONException::class)
    fun sendClientRegisterMessage(acid: String?, hostId: String?, sessionId: String?) {
        // Both senders do nothing when not connected; with Android's JSONObject, a null value
        // removes the key, so a null hostId leaves host_id out of the frame.
        if (mSocket.isConnected) {
            val jsonObject = JSONObject()
            jsonObject.put("msg_type", "CLIENT_REG")
            jsonObject.put("client_type", "android")
            jsonObject.put("acid", acid)
            jsonObject.put("host_id", hostId)
            jsonObject.put("host_session_id", sessionId)
            mSocket.sendMessage(jsonObject.toString())
        }
    }

    @Throws(JSONException::class)
    fun sendForwardMessage(receiver: String?, content: String?) {
        if (mSocket.isConnected) {
            val jsonObject = JSONObject()
            jsonObject.put("msg_type", "FORWARD")
            jsonObject.put("content", content)
            jsonObject.put("receiver", receiver)
            mSocket.sendMessage(jsonObject.toString())
        }
    }
}
