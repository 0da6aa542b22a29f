/*
 * Reports the result of sending a gift message. On success it shows a toast and posts a
 * SendGiftEvent. On failure it shows the error text unless the error is suppressed. textMessage is
 * a Ref, so both paths read whatever message it holds when the callback runs.
 */
package com.valvavia.sly.android.helper

import android.text.TextUtils
import android.util.Log
import app.listener.IMMessageCallback as IMessageCallback
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.valvavia.sly.android.api.ShareCardAttachment
import com.valvavia.sly.android.event.im.SendGiftEvent
import com.valvavia.sly.android.util.ToastHelper
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus

/**
 * 赠送消息发送成功或失败回调
 */
class SendGiftMessageCallback(
    private val sessionType: SessionTypeEnum,
    private val textMessage: Ref.ObjectRef<IMMessage>
) : IMessageCallback {
    // 消息发送成功回调接口。
    override fun onMessageResend(imMessage: IMMessage) {
        Log.i("SendGiftHelper", "sendTextMessage: onSuccess")
        ToastHelper.showSuccessTip("赠送成功")
        // The event carries textMessage.element, not the imMessage argument.
        EventBus.getDefault().post(SendGiftEvent(sessionType, textMessage.element))
    }

    // 消息发送失败回调接口。
    override fun onMessageSendError(imMessage: IMMessage, code: Int, errMsg: String) {
        // No toast appears when errMsg is empty, or for code 20012 on a P2P message with a
        // ShareCardAttachment. Every other non-empty error is shown.
        if (!(code == 20012
                    && textMessage.element.sessionType == SessionTypeEnum.P2P
                    && textMessage.element.attachment is ShareCardAttachment)
            && !TextUtils.isEmpty(
                errMsg
            )
        ) {
            ToastHelper.showUnusualTip(errMsg)
        }
    }
}
