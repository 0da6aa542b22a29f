/*
 * On success, tells a BaseStartGameActivity target which request finished by passing the index
 * fixed at construction. The response body is ignored, and requestType goes only to the base
 * class.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.BaseStartGameActivity

class StartGameCallback2(target: CallbackTarget?,
                         requestType: Int, private val index: Int) : JsonResponseCallback<ResponseItem<JsonObject?>>(target, requestType) {

    override fun onSuccess(item: ResponseItem<JsonObject?>?, callbackTarget: CallbackTarget?) {
        when (callbackTarget) {
            is BaseStartGameActivity -> callbackTarget.onRequestSuccess(index)
        }
    }
}
