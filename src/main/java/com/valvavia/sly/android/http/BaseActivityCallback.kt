/*
 * Passes a successful JSON response, uncast, to handleLoginToken when the request came from a
 * BaseActivity; any other target gets no call.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.BaseActivity

class BaseActivityCallback(target: CallbackTarget?, type: Int) : JsonResponseCallback<ResponseItem<JsonObject?>?>(target, type) {

    override fun onSuccess(item: ResponseItem<JsonObject?>?, callbackTarget: CallbackTarget?) {
        when (callbackTarget) {
            is BaseActivity -> callbackTarget.handleLoginToken(item)
        }
    }

}
