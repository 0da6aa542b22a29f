/*
 * Connects the message panel to a RoomChatMessageView. Each PanelConnector hook either forwards to
 * one of the view's processing methods or reads the view's callback, so all message handling stays
 * in the view. Kicks and release are reported to that callback.
 */
package com.valvavia.sly.android.thirdgame.view

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.valvavia.sly.android.nim.PanelConnector
import com.valvavia.sly.android.nim.bean.IMessageBean
import com.valvavia.sly.android.util.ToastHelper

internal class RoomMessageListener(
    override val sessionId: String,
    private val view: RoomChatMessageView
) : PanelConnector {

    override fun filterMessages(messages: List<IMMessage>, isHistory: Boolean): List<IMMessage> {
        // Keeps only the messages isRecentMessage accepts, for history and live lists alike;
        // isHistory is not consulted.
        val entryTime = messages.filter { view.isRecentMessage(it) }
        return entryTime
    }

    override fun onMessageProcessed(message: IMMessage) {
        view.processMessage(message)
    }

    override fun onKickedOut(reason: ChatRoomKickOutEvent.ChatRoomKickOutReason) {
        // Kicks by a manager and blacklisting show no tip. Every reason, with a tip or without,
        // ends with onRoomClosed.
        when (reason) {
            ChatRoomKickOutEvent.ChatRoomKickOutReason.CHAT_ROOM_INVALID -> ToastHelper.showUnusualTip("房间已关闭")
            ChatRoomKickOutEvent.ChatRoomKickOutReason.KICK_OUT_BY_MANAGER, ChatRoomKickOutEvent.ChatRoomKickOutReason.BE_BLACKLISTED -> {
            }
            else -> ToastHelper.showUnusualTip("聊天室异常退出房间" + reason.name)
        }
        view.roomMessageCallback?.onRoomClosed()
    }

    override fun onLoadHistory(messages: List<IMMessage>,
                               isHistory: Boolean) {
        // The panel's isHistory flag becomes frontData, so when it is true the rows go to the top
        // of the list.
        view.processHistoryMessage(messages, isHistory)
    }

    override fun onCustomMessage(message: IMMessage) {
        view.processCustomMessage(message)
    }

    override fun createMessageAdapter(): BaseQuickAdapter<IMessageBean, BaseViewHolder> {
        return view.createAdapter()
    }

    override fun getMessageListView():RecyclerView {
        return view
    }

    /**
     * Read from the callback on each access, so it follows callback changes and is null without
     * one.
     */
    override val allowedMsgTypes: Array<MsgTypeEnum>?
        get() = view.roomMessageCallback?.getSupportedMsgTypes()

    override fun release() {
        // Only notifies onRoomReset; the view's own state is cleared by onDestroy.
        view.roomMessageCallback?.onRoomReset()
    }
}
