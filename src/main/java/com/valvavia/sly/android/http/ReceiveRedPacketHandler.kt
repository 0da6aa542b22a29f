/*
 * Delivers the result of opening a red packet to ReceiveRedPacketsPopup. Other targets, including
 * null, get no call because of the safe cast.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.adapter.ReceiveRedPacketsPopup
import com.valvavia.sly.android.bean.OpenRedBean

class ReceiveRedPacketHandler(
    callbackTarget: CallbackTarget?,
    tag: Int
) : JsonResponseCallback<ResponseItem<OpenRedBean>>(callbackTarget, tag) {
    override fun onSuccess(
        response: ResponseItem<OpenRedBean>?,
        callbackTarget: CallbackTarget?
    ) {
        (callbackTarget as? ReceiveRedPacketsPopup)?.onOpenRedResponse(response)
    }
}
