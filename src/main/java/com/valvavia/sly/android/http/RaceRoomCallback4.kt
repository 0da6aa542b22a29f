/*
 * Reports a race switch result to RaceRoomActivity through one method for both outcomes: the reply
 * on success, or null after FailureAwareCallback's own failure handling. switchType goes to the
 * base as the request code and back to the activity each time.
 */
package com.valvavia.sly.android.http

import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.room.RaceRoomActivity
import app.base.BaseView
import app.base.FailureAwareCallback
import okhttp3.ResponseBody
import retrofit2.Call

class RaceRoomCallback4(private val target: BaseView, private val switchType: Int) :
    FailureAwareCallback<ResponseItem<JsonObject>>(target, switchType) {
    override fun onSuccess(item: ResponseItem<JsonObject>?, baseView: BaseView?) {
        if (baseView is RaceRoomActivity) {
            baseView.onRaceSwitchResult(item, switchType)
        }
    }

    override fun onFailure(call: Call<ResponseBody>?, throwable: Throwable?) {
        super.onFailure(call, throwable)
        val p = target
        if (p is RaceRoomActivity) {
            p.onRaceSwitchResult(null, switchType)
        }
    }
}
