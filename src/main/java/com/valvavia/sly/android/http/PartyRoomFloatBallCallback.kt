/*
 * Reports a party game result and then forces a float ball refresh. The activity on top of the
 * stack is preferred over the view handed in, so the result reaches a party room even if another
 * screen made the call.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import app.base.FailureAwareCallback
import com.blankj.utilcode.util.ActivityUtils
import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.room.PartyRoomActivity
import com.valvavia.sly.android.common.GameFloatBallManager

class PartyRoomFloatBallCallback(target: BaseView, private val requestCode: Int) :
    FailureAwareCallback<ResponseItem<JsonObject>?>(target, requestCode) {

    override fun onSuccess(baseResponse: ResponseItem<JsonObject>?, view: BaseView?) {
        val activity = ActivityUtils.getTopActivity()
        if (activity is PartyRoomActivity) {
            activity.onPartyGameResult(baseResponse, requestCode)
        } else if (view is PartyRoomActivity) {
            view.onPartyGameResult(baseResponse, requestCode)
        }

        // This runs after every success, whether or not any activity received the result.
        GameFloatBallManager.getInstance().requestThrottled(force = true)
    }
}
