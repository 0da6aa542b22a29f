/*
 * Callbacks for resending an IMMessage and for reporting its send failure with a code and text.
 */
package app.listener

import com.netease.nimlib.sdk.msg.model.IMMessage

interface IMMessageCallback {
    fun onMessageResend(message: IMMessage)
    fun onMessageSendError(message: IMMessage, exception: Int, msg: String)
}
