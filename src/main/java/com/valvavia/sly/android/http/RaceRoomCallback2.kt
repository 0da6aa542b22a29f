/*
 * Reports a race status request back to RaceRoomActivity through onRaceStatusResult with the
 * request type. It passes the item on success and null on failure, so one method handles both
 * outcomes.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.http.bf.ErrorAwareCallback
import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.room.RaceRoomActivity

import okhttp3.ResponseBody
import retrofit2.Call

class RaceRoomCallback2(private val target: CallbackTarget?, private val type: Int) : ErrorAwareCallback<ResponseItem<JsonObject?>>(target,type) {

    override fun onSuccess(item: ResponseItem<JsonObject?>?, callbackTarget: CallbackTarget?) {
        when (callbackTarget) {
            is RaceRoomActivity-> callbackTarget.onRaceStatusResult(item, type)
        }
    }

    override fun onFailure(call: Call<ResponseBody>?, e: Throwable?) {
        super.onFailure(call, e)
        // The base failure handling runs first; then the stored target gets a null item.
        when (target) {
            is RaceRoomActivity ->target.onRaceStatusResult(null, type)
        }
    }
}
