package com.valvavia.sly.android.util

import app.listener.IMMessageCallback
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.valvavia.sly.android.bean.society.Society

/**
 * Sends the app's IM messages: the sender's profile (and the society of a team chat) goes along
 * in the remote extension, a push text is attached when the user allows pushes, and the result
 * reaches an [IMMessageCallback].
 */
object NimMessageSendUtil {

    /** The user's push settings: whether messages push at all, and whether they show as banners. */
    var pushEnabled = true
        private set
    var bannerEnabled = true
        private set

    /** Whether the client shows message notifications now (off while the app is in front). */
    var notificationEnabled = true
        private set

    fun enableNimPush(push: Boolean, banner: Boolean) {
        pushEnabled = push
        bannerEnabled = banner
    }

    fun setNimNotificationEnabled(enabled: Boolean) {
        notificationEnabled = enabled
    }

    /** The sender's id, name and avatar, and for a team chat its [society], in the remote extension. */
    fun addExtension(message: IMMessage, society: Society?) {
        val ext = HashMap<String, Any>(message.remoteExtension ?: emptyMap())
        AppUtil.getCurrentUser()?.let { user ->
            ext["userId"] = user.uid
            ext["nickName"] = user.display_name ?: ""
            ext["avatar"] = user.avatar ?: ""
        }
        if (society != null) {
            ext["societyNo"] = society.societyNo
            ext["societyName"] = society.name
        }
        message.remoteExtension = ext
    }

    /** [addExtension], plus the push text "name: content" when the user allows pushes. */
    fun attachPushInfo(message: IMMessage, society: Society?) {
        addExtension(message, society)
        if (pushEnabled) {
            val name = society?.name ?: AppUtil.getCurrentUser()?.display_name ?: ""
            message.pushContent = if (name.isEmpty()) message.content ?: "" else "$name: ${message.content ?: ""}"
        }
    }

    fun sendMessage(message: IMMessage, callback: IMMessageCallback?) {
        NIMClient.getService(MsgService::class.java).sendMessage(message, false)
            .setCallback(object : RequestCallback<Void> {
                override fun onSuccess(param: Void?) {
                    callback?.onMessageResend(message)
                }

                override fun onFailed(code: Int) {
                    callback?.onMessageSendError(message, code, "send failed: $code")
                }

                override fun onException(exception: Throwable) {
                    callback?.onMessageSendError(message, -1, exception.message ?: "")
                }
            })
    }

    /** [sendMessage] once the IM client is logged in; otherwise the callback gets error -1. */
    fun sendMessageSafely(message: IMMessage, callback: IMMessageCallback?) {
        if (NIMClient.getStatus() != StatusCode.LOGINED) {
            callback?.onMessageSendError(message, -1, "im not logged in")
            return
        }
        sendMessage(message, callback)
    }
}
