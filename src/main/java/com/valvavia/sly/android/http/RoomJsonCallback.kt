/*
 * Forwards any JSON room response to the room activity along with its request code.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.room.BaseRoomActivity

class RoomJsonCallback(
    baseView: BaseView?, requestCode: Int
) : JsonResponseCallback<ResponseItem<JsonObject>>(baseView, requestCode) {

    override fun onSuccess(response: ResponseItem<JsonObject>, baseView: BaseView?) {
        // A safe cast: a null view or any other type makes the call a no-op. The request code lets
        // one handler tell apart the responses it receives.
        val activity: BaseRoomActivity? = baseView as? BaseRoomActivity
        activity?.handleRoomResponse(response, requestCode)
    }
}
