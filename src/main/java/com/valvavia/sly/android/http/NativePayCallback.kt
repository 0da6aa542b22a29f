package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.google.gson.JsonObject
import com.valvavia.sly.android.common.NativePayHelper

/**
 * Hands the pay result and the request's payType to NativePayHelper. Other targets are ignored.
 */
class NativePayCallback(
    target: CallbackTarget?,
    requestCode: Int,
    private val payType: Int
) : JsonResponseCallback<ResponseItem<JsonObject>>(target, requestCode) {
    override fun onSuccess(item: ResponseItem<JsonObject>?, target: CallbackTarget?) {
        (target as? NativePayHelper)?.handleGeneralPayResult(item, payType)
    }
}
