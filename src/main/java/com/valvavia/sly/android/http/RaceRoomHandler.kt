/*
 * Reports a race score request to RaceRoomActivity on both success and failure, passing the tag
 * back each time. A failure arrives as a null response, after the base failure handling has run.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.http.bf.ErrorAwareCallback
import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.room.RaceRoomActivity
import okhttp3.ResponseBody
import retrofit2.Call

/**
 * The target and tag are stored because onFailure gets neither from its caller.
 */
class RaceRoomHandler(
    private val target: CallbackTarget?,
    private val tag: Int
) :
    ErrorAwareCallback<ResponseItem<JsonObject>>(target, tag) {

    override fun onFailure(call: Call<ResponseBody>?, t: Throwable?) {
        super.onFailure(call, t)
        (target as? RaceRoomActivity)?.onRaceScoreResult(null, tag)
    }

    override fun onSuccess(
        response: ResponseItem<JsonObject>?,
        callbackTarget: CallbackTarget?
    ) {
        (callbackTarget as? RaceRoomActivity)?.onRaceScoreResult(response, tag)
    }
}
