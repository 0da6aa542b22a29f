/*
 * Reports the result of a race room role request to the room activity, on both success and
 * failure.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import app.base.FailureAwareCallback
import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.room.RaceRoomActivity
import okhttp3.ResponseBody
import retrofit2.Call

/**
 * role fills the base class's requestCode slot and is also kept here, so it can be returned with
 * the result.
 */
class RaceRoomCallback5(private val roomTarget: BaseView?, private val role:Int) :
    FailureAwareCallback<ResponseItem<JsonObject>>(roomTarget, role) {
    override fun onFailure(call: Call<ResponseBody>?, t: Throwable?) {
        super.onFailure(call, t)
        // After the base failure handling runs, failure goes through the same method as success,
        // with a null response. roomTarget is used because this override has no target parameter.
        if(roomTarget is RaceRoomActivity) {
            roomTarget.onRaceRoleResult(null, role)
        }
    }

    override fun onSuccess(response: ResponseItem<JsonObject>?, target: BaseView?) {
        if(target is RaceRoomActivity) {
            target.onRaceRoleResult(response, role)
        }
    }
}
