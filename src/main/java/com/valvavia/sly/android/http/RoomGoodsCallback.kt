/*
 * Takes the reply to a room goods request and passes it to the room activity, together with the
 * goods code from the original request parameters.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.room.BaseRoomActivity

class RoomGoodsCallback(
    private val host: BaseView?,
    requestCode: Int,
    private val params: HashMap<String, String>
) : JsonResponseCallback<ResponseItem<JsonObject>>(host, requestCode) {

    override fun onSuccess(response: ResponseItem<JsonObject>?, view: BaseView?) {
        // Uses the host given at construction rather than the view argument, and reads goodsCode
        // from the stored params; a missing key gives null.
        if (host is BaseRoomActivity) {
            (host as BaseRoomActivity).sendRedIdRequest(response, params["goodsCode"])
        }
    }
}
