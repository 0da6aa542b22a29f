package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.SlyActivity

class ActivityJsonCallback(view: CallbackTarget?, requestCode: Int, private val authParam: String?) : JsonResponseCallback<ResponseItem<JsonObject>>(view, requestCode) {
    override fun onSuccess(response: ResponseItem<JsonObject>?, target: CallbackTarget?) {
        // authParam is kept from request time and handed back with the result for face auth init.
        if (target is SlyActivity<*>) {
            target.handleFaceAuthInit(response, authParam)
        }
    }
}
