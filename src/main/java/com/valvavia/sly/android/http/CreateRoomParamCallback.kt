/*
 * Passes room-parameter responses to the handleRoomParamResponse method of either
 * BaseStartGameActivity or CreateRoomActivityV2.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import app.base.FailureAwareCallback
import com.valvavia.sly.android.activity.BaseStartGameActivity
import com.valvavia.sly.android.activity.room.CreateRoomActivityV2
import com.valvavia.sly.android.bean.room.RoomParamBean

class CreateRoomParamCallback(target: BaseView, type: Int) : FailureAwareCallback<ResponseItem<RoomParamBean>>(target, type) {

    override fun onSuccess(response: ResponseItem<RoomParamBean>, target: BaseView?) {
        // Any target that is not a BaseStartGameActivity is cast to CreateRoomActivityV2. The
        // issuer must therefore be one of these two, because a null target or one of another type
        // throws.
        if (target is BaseStartGameActivity) {
            target.handleRoomParamResponse(response)
        } else {
            (target as CreateRoomActivityV2).handleRoomParamResponse(response)
        }
    }
}
