/*
 * Passes a login response to LoginActivity's password strength check without any credentials. The
 * unchecked cast throws if the target is null or of any other type.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.LoginActivity

class LoginResultHandler(callbackTarget: CallbackTarget?, tag: Int) :
    JsonResponseCallback<ResponseItem<JsonObject>>(callbackTarget, tag) {
    override fun onSuccess(
        response: ResponseItem<JsonObject>?,
        callbackTarget: CallbackTarget?
    ) {
        (callbackTarget as LoginActivity).checkPasswordStrength(response)
    }
}
