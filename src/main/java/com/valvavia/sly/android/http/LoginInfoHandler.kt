/*
 * Returns a login response to LoginActivity for its password strength check, together with the
 * account and password held since construction. The plain cast throws if the target is null or of
 * another type.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.LoginActivity

class LoginInfoHandler(
    callbackTarget: CallbackTarget?,
    tag: Int,
    val account: String?,
    val password: String?
) :
    JsonResponseCallback<ResponseItem<JsonObject>>(callbackTarget, tag) {
    override fun onSuccess(
        response: ResponseItem<JsonObject>?,
        callbackTarget: CallbackTarget?
    ) {
        (callbackTarget as LoginActivity).checkPasswordStrength(response, account, password)
    }
}
