/*
 * Passes the JsonObject response, which may be null, straight to an optional lambda; failures fall
 * back to the ErrorAwareCallback base.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.http.bf.ErrorAwareCallback
import com.google.gson.JsonObject

/**
 * 只是用来取个输出结果的callback，根本就没用到view
 */
class JsonResultCallback(view: CallbackTarget?, requestCode: Int, val callback: ((ResponseItem<JsonObject>?) -> Unit)?) : ErrorAwareCallback<ResponseItem<JsonObject>>(view, requestCode) {

    override fun onSuccess(response: ResponseItem<JsonObject>?, target: CallbackTarget?) {
        callback?.invoke(response)
    }

}
