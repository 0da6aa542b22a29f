/*
 * Delivers a room list response to a RoomRelayRoolListFragment for display. For any other target
 * the result is dropped, and failures use the inherited handling.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.bean.OweRoomListBean
import com.valvavia.sly.android.fragment.RoomRelayRoolListFragment

class OweRoomListCallback(target: CallbackTarget, requestId: Int) : JsonResponseCallback<ResponseItem<List<OweRoomListBean>>>(target, requestId) {

    override fun onSuccess(item: ResponseItem<List<OweRoomListBean>>?, target: CallbackTarget?) {
        if (target is RoomRelayRoolListFragment) {
            target.showRoomList(item)
        }
    }
}
