/*
 * Forwards party-room responses to PartyRoomActivity. On network failure it reports the same
 * request code with null data, so one handler covers both outcomes.
 */
package com.valvavia.sly.android.http

import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.room.PartyRoomActivity
import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.http.bf.ErrorAwareCallback
import okhttp3.ResponseBody
import retrofit2.Call

/**
 * callbackTarget is kept as a property because onFailure receives no target argument.
 */
class PartyRoomCallback(val callbackTarget: CallbackTarget, val requestCode: Int) :
    ErrorAwareCallback<ResponseItem<JsonObject>>(callbackTarget, requestCode) {
    override fun onSuccess(data: ResponseItem<JsonObject>?, target: CallbackTarget?) {
        if (target is PartyRoomActivity) {
            target.handlePartyRoomResponse(data, requestCode)
        }
    }

    override fun onFailure(call: Call<ResponseBody>?, t: Throwable?) {
        // The base failure handling runs first, and the activity is notified afterwards.
        super.onFailure(call, t)
        val target = callbackTarget
        if (target is PartyRoomActivity) {
            // null stands for failure here, so handlePartyRoomResponse must accept a null
            // response.
            target.handlePartyRoomResponse(null, requestCode)
        }
    }

}
