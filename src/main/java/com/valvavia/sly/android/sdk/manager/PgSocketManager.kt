/*
 * Keeps one process-wide WebSocket to a signaling backend and sends JSON commands over it. Callers
 * first call connect with a handler, then send user messages or wait-phone requests. Each send is
 * silently dropped while the socket is not connected.
 */
package com.valvavia.sly.android.sdk.manager

import io.crossbar.autobahn.websocket.WebSocketConnection
import io.crossbar.autobahn.websocket.WebSocketConnectionHandler
import io.crossbar.autobahn.websocket.types.WebSocketOptions
import kotlin.LazyThreadSafetyMode
import org.json.JSONObject

object PgSocketManager {
  // The system property SlySdk.BACKEND_PROPERTY, when set, stands for this host (as for the SDK's others).
  private val URL get() = System.getProperty(com.valvavia.sly.android.sdk.SlySdk.BACKEND_PROPERTY)?.trimEnd('/')?.replaceFirst("http", "ws") ?: "wss://signal.example"

  private const val VERSION = 1

  // 命令行为处理结果correct状态码
  private const val CODE_OK = 0

  const val ACTION_POINTER_DOWN = 1
  const val ACTION_POINTER_UP = 2
  const val ACTION_POINTER_MOVE = 3
  const val ACTION_BACK = 4
  const val ACTION_HOME = 5
  const val ACTION_CLEAR_POINTERS = 6
  const val ACTION_INPUT_TEXT = 7
  const val ACTION_DEL = 8
  const val ACTION_POINTER_DOWN_UP = 9
  const val ACTION_ENTER = 10
  const val ACTION_POINTER_SCROLL = 11
  const val ACTION_RESTART_APP = 12 // 重启游戏
  const val ACTION_CHANGE_VIDEO_QUALITY = 13 // 修改清晰度

  /**
   * Created on first access and shared by every call, so connect, send and disConnect all act on
   * the same connection.
   */
  private val pgSocket by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    WebSocketConnection()
  }

  /**
   * @param connectListener 连接结果监听
   */
  fun connect(connectListener: WebSocketConnectionHandler) {
    val options = WebSocketOptions()
    // The value is in milliseconds, so connecting gives up after five seconds.
    options.setSocketConnectTimeout(5000)

    // 连接服务器
    pgSocket.connect(
      URL,
      connectListener,
      options
    )
  }

  /**
   * 断开连接
   */
  fun disConnect() {
    // Closing only when connected avoids sending a close frame on an idle socket.
    if (pgSocket.isConnected) {
      pgSocket.sendClose()
    }
  }

  /**
   * 是否连接
   */
  fun isConnected() = pgSocket.isConnected

  fun sendUserMessage(subType: String?, phoneId: String?, message: JSONObject) {
    if (pgSocket.isConnected) {
      // This writes into the caller's object, overwriting any existing msgType, subType or
      // receiver keys.
      message.put("msgType", "userMessage")
      // With org.json, putting a null value removes the key, so a null subType or phoneId leaves
      // that field out.
      message.put("subType", subType)
      message.put("receiver", phoneId)
      pgSocket.sendMessage(message.toString())
    }
  }

  fun sendWaitPhone(phoneId: String?) {
    if (pgSocket.isConnected) {
      val obj = JSONObject()
      obj.put("msgType", "waitPhone")
      // A null phoneId leaves the key out of the sent JSON.
      obj.put("phoneId", phoneId)
      pgSocket.sendMessage(obj.toString())
    }
  }
}
