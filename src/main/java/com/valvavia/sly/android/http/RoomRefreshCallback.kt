/*
 * When onSuccess runs, tells the room activity to update its guide replay, ignoring the response
 * body; other targets are ignored.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.room.BaseRoomActivity

class RoomRefreshCallback(target: BaseView, requestType: Int) :
    JsonResponseCallback<ResponseItem<JsonObject>>(target, requestType) {
    override fun onSuccess(response: ResponseItem<JsonObject>?, target: BaseView?) {
        if (target is BaseRoomActivity) {
            target.onGuideReplayUpdated()
        }
    }
}
