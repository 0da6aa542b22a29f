/*
 * Forwards a party-room JSON result and its operation type to
 * PartyRoomActivity.onPartyOperationResult. On failure it calls the same method with null, so the
 * activity tells outcomes apart by the null and the operation type.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import app.base.FailureAwareCallback
import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.room.PartyRoomActivity
import okhttp3.ResponseBody
import retrofit2.Call

/**
 * 把结果连同操作类型转给 PartyRoomActivity，失败时传 null
 */
class PartyRoomIntCallback(private val requestTarget: BaseView, private val operationType: Int) : FailureAwareCallback<ResponseItem<JsonObject>?>(requestTarget, operationType) {

    override fun onSuccess(response: ResponseItem<JsonObject>?, target: BaseView?) {
        // A null target or one of any other type is skipped. The response may itself be null even
        // on success.
        if (target is PartyRoomActivity) {
            target.onPartyOperationResult(response, operationType)
        }
    }

    /**
     * onFailure has no target parameter, so the view given at construction is checked instead.
     * This check happens after the base failure handling has run.
     */
    override fun onFailure(call: Call<ResponseBody>?, t: Throwable?) {
        super.onFailure(call, t)
        val target = requestTarget
        if (target is PartyRoomActivity) {
            target.onPartyOperationResult(null, operationType)
        }
    }
}
