/*
 * Returns the JSON reply of a room action to the party room activity, along with the position id.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import app.base.FailureAwareCallback
import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.room.PartyRoomActivity

/**
 * posId serves as both the base class's request id and the value handed back, so the activity
 * knows which position the reply concerns.
 */
class PartyRoomJsonCallback(view: BaseView?,
                            private val posId: Int) : FailureAwareCallback<ResponseItem<JsonObject>>(view, posId) {

    override fun onSuccess(response: ResponseItem<JsonObject>?, view: BaseView?) {
        if (view is PartyRoomActivity) {
            view.handleRoomResponse(response, posId)
        }
    }
}
