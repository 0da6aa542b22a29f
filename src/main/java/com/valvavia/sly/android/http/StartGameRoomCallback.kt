/*
 * Signals success of a room request to one of three targets without passing the response body: the
 * start game activity gets its room start call, and the avatar presenter and user popup helper
 * each get a kick success call.
 */
package com.valvavia.sly.android.http

import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.BaseStartGameActivity
import com.valvavia.sly.android.helper.RoomUserPopupHelper
import com.valvavia.sly.android.helper.AvatarInfoPresenter

import app.base.BaseView

class StartGameRoomCallback(
    target: BaseView,
    type: Int
) : BaseHttpCallback<ResponseItem<JsonObject>>(target, type) {

    override fun onSuccess(item: ResponseItem<JsonObject>?, target: BaseView?) {
        if (target is BaseStartGameActivity) {
            target.onStartGameRoom()
        } else if (target is AvatarInfoPresenter) {
            target.onKickSuccess()
        } else if (target is RoomUserPopupHelper) {
            target.onKickOutSuccess()
        }
    }
}
