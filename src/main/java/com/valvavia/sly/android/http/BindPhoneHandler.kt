/*
 * Delivers a phone-binding result to the activity or popup that requested it. The popup also gets
 * back the type it supplied, which served as the request tag as well.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.BindPhoneActivity
import com.valvavia.sly.android.dialog.BindPhonePopup

class BindPhoneHandler(
    callbackTarget: CallbackTarget?,
    val type: Int
) : JsonResponseCallback<ResponseItem<JsonObject>>(callbackTarget, type) {
    override fun onSuccess(
        response: ResponseItem<JsonObject>?,
        callbackTarget: CallbackTarget?
    ) {
        // Only the popup branch uses cast() and type; the activity receives the raw response.
        when (callbackTarget) {
            is BindPhoneActivity -> callbackTarget.onBindSuccess(response)
            is BindPhonePopup -> callbackTarget.onBindPhoneSuccess(response.cast(), type)
        }
    }
}
