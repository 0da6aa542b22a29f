package com.valvavia.sly.android.sdk.manager

import h.a.a.d.g_2
import h.a.a.d.h_2
import h.a.a.d.l.b

import io.crossbar.autobahn.websocket.exceptions.WebSocketException

import org.json.JSONException
import org.json.JSONObject

object SocketManagerOld {
    /**
     * A single socket is created on first use and shared by every connect call.
     */
    private val mSocket: g_2 by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        g_2()
    }

    @Throws(WebSocketException::class)
    fun connect(url: String?, connectListener: h_2) {
        val option = b()
        option.m(0)
        mSocket.e(url, connectListener, option)
    }

    fun disconnect() {
        if (isConnected()) mSocket.h()
    }

    fun isConnected() = mSocket.isConnected

    /**
     * Sent only while connected, otherwise dropped. In org.json, put with a null value removes the
     * key, so null ids are left out of the message.
     */
    @Throws(JSONException::class)
    fun sendClientRegisterMessage(acid: String?, hostId: String?, sessionId: String?) {
        if (mSocket.isConnected) {
            val jsonObject = JSONObject()
            jsonObject.put("msg_type", "CLIENT_REG")
            jsonObject.put("client_type", "android")
            jsonObject.put("acid", acid)
            jsonObject.put("host_id", hostId)
            jsonObject.put("host_session_id", sessionId)
            mSocket.p(jsonObject.toString())
        }
    }

    @Throws(JSONException::class)
    fun sendForwardMessage(receiver: String?, content: String?) {
        // Like registration, nothing is sent unless connected. A null receiver or content is
        // omitted from the JSON.
        if (mSocket.isConnected) {
            val jsonObject = JSONObject()
            jsonObject.put("msg_type", "FORWARD")
            jsonObject.put("content", content)
            jsonObject.put("receiver", receiver)
            mSocket.p(jsonObject.toString())
        }
    }
}
