/*
 * Contract through which MessagePanelHandler gets its session, list view and adapter and reports
 * events back. Every member except sessionId has a default, so an implementer overrides only what
 * it needs. The default adapter and list view are null, which turns the handler's list operations
 * into no-ops. The defaults also select a chat-room session type, a pass-through filter and
 * permitted history loading.
 */
package com.valvavia.sly.android.nim

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.valvavia.sly.android.nim.bean.IMessageBean

interface PanelConnector {
    val sessionId: String

    val sessionType:SessionTypeEnum
        get() = SessionTypeEnum.ChatRoom

    fun createMessageAdapter():  BaseQuickAdapter<IMessageBean, BaseViewHolder>?{
        return null
    }

    val maxMessageCount: Int
        get() = 10

    val allowedMsgTypes: Array<MsgTypeEnum>?
        get() = arrayOf<MsgTypeEnum>(MsgTypeEnum.text)

    /**
     * MessagePanelHandler calls this with fromLocal set to true for live batches.
     */
    fun filterMessages(data: List<IMMessage>, fromLocal: Boolean = false): List<IMMessage> {
        return data
    }

    fun canLoadHistory():Boolean{
        return  true
    }

    fun release(){

    }

    fun getMessageListView(): RecyclerView?{
        return  null
    }

    /**
     * Called once for each non-custom message that survives filtering, after any recall removal.
     */
    fun onMessageProcessed(message: IMMessage){

    }

    /**
     * 处理自定义消息回调
     */
    fun onCustomMessage(message: IMMessage){

    }

    fun onMessageCountChanged(count: Int){

    }

    fun onLoadHistory(messages: List<IMMessage>, isReceivedMsg: Boolean = false){

    }

    /** The first history page has been loaded (or found empty). */
    fun onLoaded(){

    }

    fun onKickedOut(reason: ChatRoomKickOutEvent.ChatRoomKickOutReason){

    }
}
