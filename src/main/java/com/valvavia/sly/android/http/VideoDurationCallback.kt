/*
 * Reads a duration from a JSON response and gives it to a lambda, which gets 0 on failure or when
 * any part of the value is missing.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.google.gson.JsonObject
import okhttp3.ResponseBody
import retrofit2.Call

class VideoDurationCallback(
    target: CallbackTarget,
    private val callback: ((Long) -> Unit)?,
) : JsonResponseCallback<ResponseItem<JsonObject>?>(target, 0) {

    override fun onSuccess(item: ResponseItem<JsonObject>?, callbackTarget: CallbackTarget?) {
        // A null item, null data or a missing duration key all yield 0L; for data {"duration": 90}
        // the callback receives 90.
        val duration = item?.data?.get("duration")?.getAsLong() ?: 0L
        callback?.invoke(duration)
    }

    /**
     * Failure reports 0L, the same value as a missing duration, and super is not called.
     */
    override fun onFailure(call: Call<ResponseBody>?, t: Throwable?) {
        callback?.invoke(0L)
    }
}
