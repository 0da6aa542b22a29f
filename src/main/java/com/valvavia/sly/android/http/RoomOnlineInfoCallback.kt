/*
 * Gives room online info to a BaseRoomActivity along with the online flag from construction.
 * Unlike the other callbacks, the response type here is non-null.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import app.base.FailureAwareCallback
import com.valvavia.sly.android.activity.room.BaseRoomActivity
import com.valvavia.sly.android.bean.room.RoomOnlineInfo

class RoomOnlineInfoCallback(target: BaseView, requestCode: Int, private val online: Boolean) :
        FailureAwareCallback<ResponseItem<RoomOnlineInfo>>(target, requestCode) {

    override fun onSuccess(response: ResponseItem<RoomOnlineInfo>, view: BaseView?) {
        if (view is BaseRoomActivity) {
            view.handleOnlineInfoResponse(response, online)
        }
    }
}
