/*
 * Success callback for a share message sent to a chat room. It logs the success, shows a toast and
 * posts a SendGiftEvent with the given session type. The event carries whatever textMessage holds
 * when the callback runs, not the ChatRoomMessage argument t.
 */
package com.valvavia.sly.android.helper

import android.util.Log
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.valvavia.sly.android.event.im.SendGiftEvent
import com.valvavia.sly.android.util.ToastHelper
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus

/**
 * 聊天室赠送分享消息发送成功回调.
 */
class ShareMessageSuccessCallback(
    private val typeEnum: SessionTypeEnum,
    private val textMessage: Ref.ObjectRef<IMMessage>
) : (ChatRoomMessage) -> Unit {
    override fun invoke(t: ChatRoomMessage) {
        Log.i("SendGiftHelper", "sendTextMessage: onSuccess")
        ToastHelper.showSuccessTip("赠送成功")
        EventBus.getDefault().post(SendGiftEvent(typeEnum, textMessage.element))
    }
}
