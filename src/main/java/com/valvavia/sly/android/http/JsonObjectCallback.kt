/*
 * Hands a JsonObject response to an optional lambda, using request code 0.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.google.gson.JsonObject
import okhttp3.ResponseBody
import retrofit2.Call

class JsonObjectCallback(v: BaseView?, private val callback: ((ResponseItem<JsonObject>?) -> Unit)?) : BaseHttpCallback<ResponseItem<JsonObject>>(v, 0) {
    override fun onSuccess(item: ResponseItem<JsonObject>?, v: BaseView?) {
        callback?.invoke(item)
    }

    /**
     * This override does nothing, so on a failure the lambda gets no call at all and callers
     * receive no signal.
     */
    override fun onFailure(call: Call<ResponseBody>?, e: Throwable?) {
        // 失败时不做处理
    }
}
