package com.valvavia.sly.android.util

import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder
import com.netease.nimlib.sdk.chatroom.ChatRoomService
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage

/** Text messages of a room's chat room: built for the room, then sent; [sendMessage] hands back the sent message. */
object ChatMessageUtil {

    fun createTextMessage(roomId: String, text: String): ChatRoomMessage =
        ChatRoomMessageBuilder.createChatRoomTextMessage(roomId, text)

    fun buildMessage(roomId: String, text: String): ChatRoomMessage = createTextMessage(roomId, text)

    /** Sends [message]; [onSent] runs once it is sent (a failed send is logged only). */
    fun sendMessage(message: ChatRoomMessage, onSent: (ChatRoomMessage) -> Unit) {
        NIMClient.getService(ChatRoomService::class.java).sendMessage(message, false)
            .setCallback(object : RequestCallback<Void?> {
                override fun onSuccess(param: Void?) = onSent(message)
                override fun onFailed(code: Int) = com.blankj.utilcode.util.LogUtils.e("ChatMessageUtil", "send failed: $code")
                override fun onException(exception: Throwable?) = com.blankj.utilcode.util.LogUtils.e("ChatMessageUtil", "send failed: $exception")
            })
    }
}
