/*
 * Routes a successful logout response to whichever of two account activities issued the request,
 * and passes the response on unchanged.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.CancelAccountActivity
import com.valvavia.sly.android.activity.MineAccountLoguotActivity

class AccountLogoutHandler(
    callbackTarget: CallbackTarget?,
    tag: Int
) : JsonResponseCallback<ResponseItem<JsonObject>>(callbackTarget, tag) {
    override fun onSuccess(
        response: ResponseItem<JsonObject>?,
        callbackTarget: CallbackTarget?
    ) {
        // Any other target, including null, matches no branch of this when, which has no else, so
        // it gets no callback.
        when (callbackTarget) {
            is MineAccountLoguotActivity -> callbackTarget.onLogoutSuccess(response)
            is CancelAccountActivity -> callbackTarget.onLogoutSuccess(response)
        }
    }
}
