/*
 * Accepts a JSON response and does nothing with it on success, beyond whatever the base callback
 * itself does.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.google.gson.JsonObject

class EmptyJsonHandler(callbackTarget: CallbackTarget?, tag: Int) :
    JsonResponseCallback<ResponseItem<JsonObject>>(callbackTarget, tag) {
    override fun onSuccess(
        response: ResponseItem<JsonObject>?,
        callbackTarget: CallbackTarget?
    ) {
        // No UI update on success.
    }
}
