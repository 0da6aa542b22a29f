/*
 * Passes room status to BaseRoomActivity.resetCountdown. Any other or null target is ignored.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.room.BaseRoomActivity

class RoomStatusCallback(target: BaseView, requestCode: Int) : BaseHttpCallback<ResponseItem<JsonObject>>(target, requestCode) {

    override fun onSuccess(item: ResponseItem<JsonObject>?, target: BaseView?) {
        // This calls resetCountdown, not the restartCountdown used by RoomDataCallback.
        if (target is BaseRoomActivity) {
            (target as BaseRoomActivity).resetCountdown(item)
        }
    }

}
