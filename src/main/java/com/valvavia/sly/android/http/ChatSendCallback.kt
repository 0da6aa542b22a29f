/*
 * Handles the reply to a chat send. On success it runs the caller's lambda; otherwise it shows the
 * server's error message as a toast.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import app.base.FailureAwareCallback
import com.google.gson.JsonObject
import com.valvavia.sly.android.fragment.im.P2PChatFragment
import com.valvavia.sly.android.fragment.im.SocietyChatFragment
import com.valvavia.sly.android.util.ToastHelper

class ChatSendCallback(
    view: BaseView?,
    chatId: Int,
    private val callback: (() -> Unit)?
) :
    FailureAwareCallback<ResponseItem<JsonObject>>(view, chatId) {

    override fun onSuccess(response: ResponseItem<JsonObject>?, view: BaseView?) {
        // A null response counts as failure: the safe call gives null, null is not true, and the
        // else branch runs with a null errmsg.
        if (response?.isSuccess == true) {
            // The lambda runs only when the view is one of the two chat fragments, so a successful
            // reply for any other view does nothing.
            if (view is P2PChatFragment) {
                callback?.invoke()
            } else if (view is SocietyChatFragment) {
                callback?.invoke()
            }
        } else {
            ToastHelper.showUnusualTip(response?.errmsg)
        }
    }
}
