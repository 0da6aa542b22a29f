/*
 * Passes room data to BaseRoomActivity.restartCountdown. target may be null here, and the is check
 * skips that case.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.room.BaseRoomActivity

class RoomDataCallback(target: BaseView?, requestCode: Int) : BaseHttpCallback<ResponseItem<JsonObject>>(target, requestCode) {

    override fun onSuccess(item: ResponseItem<JsonObject>?, target: BaseView?) {
        if (target is BaseRoomActivity) {
            target.restartCountdown(item)
        }
    }

}
