/*
 * Passes red packet data and the request type to the room activity.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.valvavia.sly.android.activity.room.BaseRoomActivity
import com.valvavia.sly.android.bean.RoomRedPackets

class RoomRedPacketCallback(
    private val view: BaseView,
    private val requestType: Int
) : JsonResponseCallback<ResponseItem<RoomRedPackets>>(view, requestType) {
    override fun onSuccess(response: ResponseItem<RoomRedPackets>?, target: BaseView?) {
        // Checks the constructor's view, not the target argument passed to onSuccess.
        if (view is BaseRoomActivity) {
            view.handleRedPackets(response, requestType)
        }
    }
}
