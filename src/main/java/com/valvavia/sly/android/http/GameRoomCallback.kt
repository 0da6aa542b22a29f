/*
 * Passes room details back to the party room activity, together with the request id the request
 * was made with.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.valvavia.sly.android.activity.room.PartyRoomActivity
import com.valvavia.sly.android.bean.GameRoomBean

/**
 * reqId is kept as a property so onSuccess can pass it on, and the activity can tell which request
 * returned.
 */
class GameRoomCallback(view: BaseView?,  val reqId:Int) :
    JsonResponseCallback<ResponseItem<GameRoomBean?>>(view, reqId) {

    override fun onSuccess(response: ResponseItem<GameRoomBean?>?, view: BaseView?) {
        if (view is PartyRoomActivity) {
            (view as PartyRoomActivity).updateRoomInfo(response, reqId)
        }
    }

}
