/*
 * Joins a chat room through ChatRoomEnterRequest and, once entry succeeds, attaches a
 * MessagePanelHandler whose PanelConnector callbacks route messages back into this helper and on
 * to an optional RoomEventListener. enterRoom creates at most one request at a time; logout
 * detaches the panel, leaves the room and clears both references so entry can start again.
 * Non-custom messages are filtered by the listener's join time, custom messages are parsed from
 * JSON and dispatched by their type code, and kick-out reasons are mapped to KickOutRoomType
 * values.
 */
package com.valvavia.sly.android.thirdgame.utils

import android.util.Log
import chatroom.ChatRoomEnterRequest
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.JsonObject
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.valvavia.sly.android.enum_.KickOutRoomType
import com.valvavia.sly.android.nim.MessagePanelHandler
import com.valvavia.sly.android.nim.PanelConnector
import com.valvavia.sly.android.nim.bean.CustomMessage
import com.valvavia.sly.android.util.AppLogger
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.ToastUtil

class RoomMessageHelper {

    companion object {
        private const val TAG = "RoomMessageHelper"
    }

    var listener: RoomEventListener? = null

    /**
     * While non-null this blocks enterRoom; only logout sets it back to null.
     */
    @Volatile
    private var chatRoomClient: ChatRoomEnterRequest? = null

    @Volatile
    private var messagePanel: MessagePanelHandler? = null

    fun logout() {
        Log.e(TAG, "logout chatroom")
        messagePanel?.detach()
        messagePanel = null
        chatRoomClient?.leave(true)
        chatRoomClient = null
    }

    @Synchronized
    fun enterRoom(
        roomId: String?,
        account: String?,
        token: String?,
        enterSuccess: (() -> Unit)? = null
    ) {
        roomId ?: return
        // The error callback does not clear chatRoomClient, so after a failed entry further calls
        // return here until logout runs.
        if (chatRoomClient != null) return
        AppLogger.log("enterRoom start")
        chatRoomClient = ChatRoomEnterRequest(roomId, {
            Log.e(TAG, "enter chatroom success")
            AppLogger.log("enter chatroom success")
            enterSuccess?.invoke()
            // Keeps a repeated success callback from attaching a second panel.
            if (messagePanel == null) {
                AppLogger.log("initMessagePanel")
                initMessagePanel(roomId)
            }
        }, {
            code ->
            Log.e(TAG, "enter chatroom error")
            AppLogger.log("enter chatroom error")
            // Each error code shows its own toast; -1000 also calls AppUtil.handleInitFailure, and
            // every branch then reaches onRoomClosed.
            when (code) {
                404 -> ToastUtil.showError("聊天房间不存在")
                13002 -> ToastUtil.showError("聊天房间状态异常，请重新进入")
                13003 -> ToastUtil.showError("你已被拉入黑名单，不能再进入")
                -1000 -> {
                    ToastUtil.showError("聊天服务初始化失败，请稍后再试～")
                    AppUtil.handleInitFailure()
                }

                else -> ToastUtil.showError("聊天室状态异常，code=$code")
            }
            listener?.onRoomClosed()
        })
        chatRoomClient?.enter(account, token)
    }

    private fun initMessagePanel(roomId: String) {
        messagePanel = MessagePanelHandler(MessagePanelCallback(roomId, this))
        messagePanel?.attach()
    }

    // Non-custom messages older than the listener's start time are dropped
    private fun isMessageValid(message: IMMessage): Boolean {
        // Example: with joinRoomTime 1000, a text message at time 999 is dropped and one at 1000
        // kept; a start time of 0 or no listener keeps everything.
        if (message.msgType == MsgTypeEnum.custom) return true
        val startTime = listener?.joinRoomTime() ?: 0L
        return startTime <= 0 || message.time >= startTime
    }

    private fun processCustomMessage(message: IMMessage) {
        Log.e(TAG, "processCustomMessage = ${message.attachStr}")
        val attach = message.attachStr
        // In skip-forward mode the raw message goes straight to the listener, bypassing JSON
        // parsing, the userIds check and type dispatch.
        if (listener?.isSkipForward() == true) {
            listener?.onCustomMessage(message)
            return
        }
        // If parsing yields null, processing stops and the listener gets no callback.
        val customMessage = GsonUtils.fromJson(attach, CustomMessage::class.java) ?: return
        // Messages addressed to specific users are skipped unless the local user is one of them
        customMessage.userIds.let {
            if (!it.isNullOrEmpty()) {
                val localUser = AppUtil.currentUser()
                // The uid is compared as a string; with no current user, contains(null) is false
                // and the message is skipped.
                if (!it.contains(localUser?.uid?.toString())) {
                    return
                }
            }
        }
        // Unknown type codes fall through; like the handled ones, they still reach onCustomMessage
        // below.
        when (customMessage.typeNew) {
            1018 -> {
                val data = customMessage.data ?: return
                // The data is round-tripped through JSON so the listener receives both a
                // JsonObject and the typed object.
                val jsonObject = GsonUtils.fromJson(
                    GsonUtils.toJson(data),
                    JsonObject::class.java
                )
                listener?.onGiftMessage(jsonObject, data)
            }

            1004 -> {
                val data = customMessage.data ?: return
                val user = AppUtil.currentUser()
                // The animation is skipped only when data.id equals the current user's uid; with
                // no current user it always plays.
                if (user == null || data.id != user.uid) {
                    listener?.onRoomNormalAnim(data)
                }
            }

            2031 -> {
                showToast(customMessage)
                listener?.onKickOut(KickOutRoomType.KICK_OUT_BY_OWNER)
            }

            1022 -> showToast(customMessage)
        }
        listener?.onCustomMessage(message)
    }

    private fun showToast(customMessage: CustomMessage) {
        // Shows only when isToast is 1 and the listener is absent or does not return false from
        // shouldShowToast.
        if (customMessage.isToast == 1 && listener?.shouldShowToast() != false) {
            val msg = customMessage.msg
            if (!msg.isNullOrEmpty()) {
                ToastUtil.show(msg)
            }
        }
    }

    /**
     * Detaches without clearing messagePanel, so the success callback in enterRoom will not attach
     * a new panel afterwards.
     */
    fun destroyMessagePanel() {
        messagePanel?.detach()
    }

    /** Loads the chat room's earlier messages; they reach the listener's onHistoryMessages. */
    fun loadHistory() {
        messagePanel?.loadHistory()
    }

    private fun dispatchMessages(messages: List<IMMessage>) {
        // Passes a separate list instance to the listener.
        listener?.onHistoryMessages(messages.toList())
    }

    private fun dispatchMessage(message: IMMessage, fromSelf: Boolean) {
        listener?.onTextMessage(message, fromSelf)
    }

    /**
     * Connects the panel to the helper's private filtering and dispatch methods.
     */
    private class MessagePanelCallback(
        private val roomId: String,
        private val helper: RoomMessageHelper
    ) : PanelConnector {
        override val sessionId: String = roomId
        /**
         * With no listener, the history is loaded.
         */
        override fun canLoadHistory(): Boolean = helper.listener?.isListening() ?: true
        /**
         * The fromLocal flag is ignored; all messages pass the same isMessageValid check.
         */
        override fun filterMessages(data: List<IMMessage>, fromLocal: Boolean): List<IMMessage> =
            data.filter { helper.isMessageValid(it) }

        override fun onMessageProcessed(message: IMMessage) {
            // Always reports fromSelf as false.
            helper.dispatchMessage(message, false)
        }

        override fun onLoadHistory(messages: List<IMMessage>, isReceivedMsg: Boolean) {
            // isReceivedMsg is ignored; every batch goes to onHistoryMessages.
            helper.dispatchMessages(messages)
        }

        override fun onCustomMessage(message: IMMessage) {
            helper.processCustomMessage(message)
        }

        override fun onKickedOut(reason: ChatRoomKickOutEvent.ChatRoomKickOutReason) {
            // Manager kicks map to KICK_OUT_BY_MANAGER; every other reason maps to ROOM_CLOSE,
            // with a toast only for CHAT_ROOM_INVALID.
            when (reason) {
                ChatRoomKickOutEvent.ChatRoomKickOutReason.KICK_OUT_BY_MANAGER -> helper.listener?.onKickOut(
                    KickOutRoomType.KICK_OUT_BY_MANAGER
                )

                else -> {
                    if (reason == ChatRoomKickOutEvent.ChatRoomKickOutReason.CHAT_ROOM_INVALID) {
                        ToastUtil.showError("房间已关闭")
                    }
                    helper.listener?.onKickOut(KickOutRoomType.ROOM_CLOSE)
                }
            }
        }
    }
}
