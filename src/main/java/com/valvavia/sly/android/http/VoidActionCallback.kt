/*
 * Runs the given action after a successful request, or does nothing when it is null; the request
 * code is always 0 and the response is ignored.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget

import com.google.gson.JsonObject

class VoidActionCallback(target: CallbackTarget, private val action: (() -> Unit)?) :
    JsonResponseCallback<ResponseItem<JsonObject>>(target, 0) {

    override fun onSuccess(response: ResponseItem<JsonObject>?, target: CallbackTarget?) {
        action?.invoke()
    }
}
