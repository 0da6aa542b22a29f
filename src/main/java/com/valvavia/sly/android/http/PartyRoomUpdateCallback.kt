/*
 * Sends party-room update results, tagged with the operation type, to
 * PartyRoomActivity.onPartyUpdateResult. A failed request calls the same method with null data, so
 * success and error share one handler.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import app.base.FailureAwareCallback
import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.room.PartyRoomActivity
import okhttp3.ResponseBody
import retrofit2.Call

/**
 * 与 PartyRoomIntCallback 同样的分发方式，失败时传 null
 */
class PartyRoomUpdateCallback(private val requestTarget: BaseView, private val operationType: Int) : FailureAwareCallback<ResponseItem<JsonObject>?>(requestTarget, operationType) {

    override fun onSuccess(response: ResponseItem<JsonObject>?, target: BaseView?) {
        // Only PartyRoomActivity is served; a null target or one of another type gets nothing.
        if (target is PartyRoomActivity) {
            target.onPartyUpdateResult(response, operationType)
        }
    }

    override fun onFailure(call: Call<ResponseBody>?, t: Throwable?) {
        super.onFailure(call, t)
        // The stored requestTarget stands in for the absent target argument, and super.onFailure
        // runs before the notice.
        val target = requestTarget
        if (target is PartyRoomActivity) {
            target.onPartyUpdateResult(null, operationType)
        }
    }
}
