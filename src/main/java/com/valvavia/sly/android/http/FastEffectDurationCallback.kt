/*
 * Reads fastEffectDuration from a JSON response and hands it to an optional callback as a Long.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.google.gson.JsonObject
import okhttp3.ResponseBody
import retrofit2.Call

/**
 * 获取加速有效时长的回调
 */
class FastEffectDurationCallback(target: CallbackTarget?, val callback: ((Long) -> Unit)?) :
        BaseHttpCallback<ResponseItem<JsonObject>>(target, 0) {
    override fun onSuccess(data: ResponseItem<JsonObject>?, target: CallbackTarget?) {
        // Missing data or a missing key gives 0, while a body containing fastEffectDuration 120
        // yields 120.
        val time = data?.data?.get("fastEffectDuration")?.asLong ?: 0L
        callback?.invoke(time)
    }

    override fun onFailure(call: Call<ResponseBody>?, t: Throwable?) {
        // Failure also reports 0, so callers see it the same as a zero duration.
        callback?.invoke(0)
    }
}
