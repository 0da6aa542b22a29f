/*
 * After a kick request succeeds, notifies a BaseRoomActivity with the mike index captured at
 * request time and a null second argument; the response body is not used.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.room.BaseRoomActivity

class RoomKickCallback(
    target: CallbackTarget?,
    requestCode: Int,
    private val mikeIndex: Int
) : JsonResponseCallback<ResponseItem<JsonObject>>(target, requestCode) {
    override fun onSuccess(item: ResponseItem<JsonObject>?, target: CallbackTarget?) {
        (target as? BaseRoomActivity)?.onMikeQueueResult(mikeIndex, null)
    }
}
