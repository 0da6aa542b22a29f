/*
 * Feeds a room relay list response to one of the room-list screens that can show it, picking the
 * method by the target's runtime type.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.activity.OweRecommendRoomActivity
import com.valvavia.sly.android.bean.RoomRelayListBean
import com.valvavia.sly.android.fragment.RoomGameListFragment

class RoomRelayListCallback(target: CallbackTarget?, requestCode: Int) :
    JsonResponseCallback<ResponseItem<RoomRelayListBean>>(target, requestCode) {

    override fun onSuccess(
        response: ResponseItem<RoomRelayListBean>,
        target: CallbackTarget?
    ) {
        // Only these three target types are updated; a null or other target leaves the response
        // unused.
        if (target is OweRecommendRoomActivity) {
            target.showRoomList(response)
        } else if (target is RoomGameListFragment) {
            target.handleRoomsResponse(response)
        } else if (target is com.valvavia.sly.android.fragment.room.RoomPKGameListFragment) {
            // RoomPKGameListFragment is referenced by its full name because it is not imported.
            // Its showRoomList shares only the name with the one in OweRecommendRoomActivity; they
            // are separate methods.
            target.showRoomList(response)
        }
    }
}
