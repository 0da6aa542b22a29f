/*
 * On a successful party room request, stops the game float ball and hands the response to the top
 * PartyRoomActivity; failures produce no handling here.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import app.base.FailureAwareCallback
import com.blankj.utilcode.util.ActivityUtils
import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.room.PartyRoomActivity
import com.valvavia.sly.android.common.GameFloatBallManager
import okhttp3.ResponseBody
import retrofit2.Call

/**
 * 开黑房间 Json 回调
 */
class PartyRoomJsonCallback2(
    target: BaseView, private val requestCode: Int)  : FailureAwareCallback<ResponseItem<JsonObject>?>(target, requestCode) {
    override fun onSuccess(response: ResponseItem<JsonObject>?, target: BaseView?) {
        // The stop is forced and runs before the activity check, so it happens even when no
        // PartyRoomActivity is on top.
        GameFloatBallManager.getInstance().requestStop(force = true)
        // The target passed in is not used; the receiver is whatever activity is on top when the
        // reply arrives.
        val activity = ActivityUtils.getTopActivity()
        if (activity is PartyRoomActivity) {
            (activity as? PartyRoomActivity)?.onPartyRoomResponse(
                response,
                requestCode = requestCode
            )
        }
    }

    /**
     * The empty body replaces the inherited failure handling, so nothing is reported.
     */
    override fun onFailure(call: Call<ResponseBody>?, t: Throwable?) {
    }
}
