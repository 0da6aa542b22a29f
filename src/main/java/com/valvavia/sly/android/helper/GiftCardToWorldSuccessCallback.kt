/*
 * Success callback for sending a gift card to the world chat room. It logs the success and shows a
 * toast. It then posts a SendGiftEvent of session type ChatRoom, carrying the sent message, on the
 * default EventBus so that subscribers can react.
 */
package com.valvavia.sly.android.helper

import android.util.Log
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.valvavia.sly.android.event.im.SendGiftEvent
import com.valvavia.sly.android.util.ToastHelper
import org.greenrobot.eventbus.EventBus

/**
 * 赠送卡片发送到世界聊天室成功回调.
 */
object GiftCardToWorldSuccessCallback : (ChatRoomMessage) -> Unit {

    override fun invoke(message: ChatRoomMessage) {
        Log.i("SendGiftHelper", "generateGiftCardToWorld: onSuccess")
        ToastHelper.showSuccessTip("赠送成功")
        EventBus.getDefault().post(SendGiftEvent(SessionTypeEnum.ChatRoom, message))
    }

}
