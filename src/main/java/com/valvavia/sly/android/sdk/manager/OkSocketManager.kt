/*
 * A process-wide TCP client built on OkSocket. connect opens a connection with shared options,
 * registers the caller's adapter and starts connecting. sendMessage wraps bytes in MsgDataBean,
 * and disconnect closes the connection and drops the manager. The options turn off automatic
 * reconnection, deliver every callback on the Android main thread, and split incoming data into a
 * 16-byte header whose first int gives the body length.
 */
package com.valvavia.sly.android.sdk.manager

import android.os.Handler
import android.os.Looper
import android.util.Log

import com.valvavia.sly.android.sdk.bean.MsgDataBean
import com.xuhao.didi.core.protocol.IReaderProtocol
import com.xuhao.didi.socket.client.impl.client.action.ActionDispatcher
import com.xuhao.didi.socket.client.sdk.OkSocket
import com.xuhao.didi.socket.client.sdk.client.ConnectionInfo
import com.xuhao.didi.socket.client.sdk.client.OkSocketOptions
import com.xuhao.didi.socket.client.sdk.client.action.SocketActionAdapter
import com.xuhao.didi.socket.client.sdk.client.connection.IConnectionManager
import com.xuhao.didi.socket.client.sdk.client.connection.NoneReconnect

import java.nio.ByteBuffer
import java.nio.ByteOrder

class OkSocketManager private constructor() {
    var mManager: IConnectionManager? = null
    private val mOkOption: OkSocketOptions

    init {
        val handler = Handler(Looper.getMainLooper())
        // Callbacks are reposted to a main-looper Handler, so the adapters registered in connect
        // run on the UI thread.
        mOkOption = OkSocketOptions.Builder()
            .setReconnectionManager(NoneReconnect())
            .setCallbackThreadModeToken(object : OkSocketOptions.ThreadModeToken() {
                override fun handleCallbackEvent(runnable: ActionDispatcher.ActionRunnable?) {
                    if (runnable != null) {
                        handler.post(runnable)
                    }
                }
            }).setReaderProtocol(object : IReaderProtocol {
                // The body length is the first int of the header.
                override fun getBodyLength(header: ByteArray?, byteOrder: ByteOrder?): Int {
                    // Reads the first four of the 16 header bytes in the connection's byte order;
                    // for example, the bytes 00 00 00 20 in big-endian give a body length of 32.
                    val wrap = ByteBuffer.wrap(header)
                    wrap.order(byteOrder)
                    return wrap.getInt()
                }

                override fun getHeaderLength(): Int {
                    return 16
                }
            })
            .build()
    }

    fun connect(ip: String?, port: Int, adapter: SocketActionAdapter) {
        val info = ConnectionInfo(ip, port)
        Log.i("webrtc", "OkSocketManager${info.toString()}")
        mManager = OkSocket.open(info).option(mOkOption)
        mManager?.registerReceiver(adapter)
        mManager?.connect()
    }

    fun disconnect() {
        mManager?.disconnect()
        mManager = null
    }

    fun isConnect() = mManager?.isConnect

    /**
     * Outgoing bytes are silently dropped when there is no manager or it is not connected.
     */
    fun sendMessage(msg: ByteArray?) {
        if (mManager != null && mManager!!.isConnect) {
            mManager?.send(MsgDataBean(msg))
        }
    }

    companion object {

        fun getInstance(): OkSocketManager = Helper.getInstance()
    }

    object Helper {
        private val instance: OkSocketManager = OkSocketManager()
        fun getInstance(): OkSocketManager {
            return instance
        }
    }
}
