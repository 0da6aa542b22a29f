/*
 * Reduces a response to its code and hands it to an optional lambda.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import app.base.FailureAwareCallback
import com.google.gson.JsonObject
import okhttp3.ResponseBody
import retrofit2.Call

class ResultCodeCallback(v: BaseView?, private val callback: ((Int?) -> Unit)?) : FailureAwareCallback<ResponseItem<JsonObject>>(v, 0) {

    override fun onSuccess(item: ResponseItem<JsonObject>?, v: BaseView?) {
        callback?.invoke(item?.code)
    }

    /**
     * A failure is reported as null. A success whose item is null also gives null, so null alone
     * does not tell the two cases apart.
     */
    override fun onFailure(call: Call<ResponseBody>?, e: Throwable?) {
        callback?.invoke(null)
    }
}
