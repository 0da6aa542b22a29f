/*
 * Delivers a room's mike queue list to the start-game activity or the room list fragment. It
 * echoes back mikeIndex, which also serves as the request tag.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.activity.BaseStartGameActivity
import com.valvavia.sly.android.bean.room.RoomMikeQueueBean
import com.valvavia.sly.android.fragment.room.RoomListFragment

class RoomMikeQueueHandler(
    callbackTarget: CallbackTarget?,
    val mikeIndex: Int,
    val isRefresh: Boolean
) : JsonResponseCallback<ResponseItem<List<RoomMikeQueueBean>>>(callbackTarget, mikeIndex) {
    override fun onSuccess(
        response: ResponseItem<List<RoomMikeQueueBean>>?,
        callbackTarget: CallbackTarget?
    ) {
        // Only the activity also receives isRefresh. The fragment gets just the list and the
        // index, and other targets get nothing.
        when (callbackTarget) {
            is BaseStartGameActivity -> callbackTarget.handleMikeQueue(
                response,
                mikeIndex,
                isRefresh
            )
            is RoomListFragment -> callbackTarget.updateMikeQueue(response, mikeIndex)
        }
    }
}
