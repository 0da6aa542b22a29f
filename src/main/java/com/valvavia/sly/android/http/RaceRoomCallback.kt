/*
 * Delivers race-room detail to RaceRoomActivity with the request type. On success it passes the
 * response; on a network failure it passes null after the base failure handling.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.http.bf.ErrorAwareCallback

import com.valvavia.sly.android.activity.room.RaceRoomActivity
import com.valvavia.sly.android.bean.room.RoomRaceDetailBean
import okhttp3.ResponseBody
import retrofit2.Call

class RaceRoomCallback(target: CallbackTarget, private val type: Int) :
    ErrorAwareCallback<ResponseItem<RoomRaceDetailBean>>(target, type) {

    /**
     * Saved because onFailure gets no target, so the failure path can still reach the activity.
     */
    private val savedTarget: CallbackTarget = target

    override fun onSuccess(response: ResponseItem<RoomRaceDetailBean>?, target: CallbackTarget?) {
        if (target is RaceRoomActivity) {
            target.onRaceDetailLoaded(response, type)
        }
    }

    override fun onFailure(call: Call<ResponseBody>?, t: Throwable?) {
        super.onFailure(call, t)
        val baseActivity = savedTarget
        if (baseActivity is RaceRoomActivity) {
            baseActivity.onRaceDetailLoaded(null, type)
        }
    }
}
