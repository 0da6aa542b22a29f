/*
 * Delivers the room manager list either to BaseStartGameActivity, which also gets the request code
 * and the bundle kept from construction, or to RoomListFragment, which gets only the request code.
 */
package com.valvavia.sly.android.http

import android.os.Bundle
import app.base.BaseView
import com.valvavia.sly.android.activity.BaseStartGameActivity
import com.valvavia.sly.android.bean.room.RoomManagerBean
import com.valvavia.sly.android.fragment.room.RoomListFragment

class RoomManagerListCallback(
    view: BaseView?,
    private val requestCode: Int,
    private val bundle: Bundle?
) : JsonResponseCallback<ResponseItem<List<RoomManagerBean>>>(view, requestCode) {

    override fun onSuccess(response: ResponseItem<List<RoomManagerBean>>?, view: BaseView?) {
        // The bundle may be null and is passed on as it is.
        when (view) {
            is BaseStartGameActivity -> view.onRoomManagerListResult(response, requestCode, bundle)
            is RoomListFragment -> view.updateRoomManagerList(response, requestCode)
        }
    }
}
