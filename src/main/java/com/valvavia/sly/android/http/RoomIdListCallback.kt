/*
 * Delivers a list of ids to a room screen: a room activity receives the response as it is, and a
 * room list fragment receives it after cast.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.ErrorAwareCallback
import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.activity.room.BaseRoomActivity
import com.valvavia.sly.android.fragment.room.RoomListFragment

class RoomIdListCallback(
    target: CallbackTarget?,
    requestId: Int,
) : ErrorAwareCallback<ResponseItem<List<Long?>?>?>(
    target,
    requestId
) {

    override fun onSuccess(item: ResponseItem<List<Long?>?>?, callbackTarget: CallbackTarget?) {
        // The activity branch is tested first and wins if a target matches both types; unmatched
        // or null targets do nothing.
        if (callbackTarget is BaseRoomActivity) {
            callbackTarget.updateUserIdList(item)
        } else if (callbackTarget is RoomListFragment) {
            callbackTarget.updateMemberIds(item.cast())
        }
    }
}
