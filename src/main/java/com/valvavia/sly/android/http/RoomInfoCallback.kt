/*
 * Passes a non-null room response to BaseRoomActivity.handleRoomResponse along with requestCode.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import app.base.FailureAwareCallback
import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.room.BaseRoomActivity

class RoomInfoCallback(target: BaseView, type: Int) : FailureAwareCallback<ResponseItem<JsonObject>>(target, type) {

    /**
     * as? turns a null target or one of another type into a no-op. requestCode is not declared in
     * this class, so it comes from the base class, not from the response.
     */
    override fun onSuccess(response: ResponseItem<JsonObject>, target: BaseView?) {
        (target as? BaseRoomActivity)?.handleRoomResponse(response, requestCode)
    }
}
