package app.im.base.common.manager

import app.im.base.common.callback.MessageSendCallback
import app.listener.IMMessageCallback
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.valvavia.sly.android.bean.society.Society
import com.valvavia.sly.android.util.NimMessageSendUtil

/** Sends a chat's messages through [NimMessageSendUtil]. */
object MessageSender {

    /** The sender's profile, the [society] of a team chat and the push text on [message]. */
    @JvmStatic
    fun attachSociety(message: IMMessage, society: Society?) = NimMessageSendUtil.attachPushInfo(message, society)

    @JvmStatic
    fun sendMessage(message: IMMessage, callback: MessageSendCallback?) {
        NimMessageSendUtil.sendMessageSafely(message, object : IMMessageCallback {
            override fun onMessageResend(message: IMMessage) {
                callback?.onSuccess()
            }

            override fun onMessageSendError(message: IMMessage, exception: Int, msg: String) {
                callback?.onFailed(exception, msg)
            }
        })
    }
}
