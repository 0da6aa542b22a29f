/*
 * Passes a room user's status to the screen or presenter that requested it. The user id captured
 * at construction goes along with it, so the result can be matched to that user.
 */
package com.valvavia.sly.android.http

import android.os.Bundle
import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.activity.room.BaseRoomActivity
import com.valvavia.sly.android.bean.room.RoomUserStatusBean
import com.valvavia.sly.android.fragment.room.RoomListFragment
import com.valvavia.sly.android.helper.AvatarInfoPresenter

/**
 * 获取房间内用户状态
 */
class RoomUserStatusCallback(
    target: CallbackTarget?,
    requestCode: Int,
    private val userId: Long,
    private val extras: Bundle?
) : JsonResponseCallback<ResponseItem<RoomUserStatusBean>>(target, requestCode) {

    override fun onSuccess(
        item: ResponseItem<RoomUserStatusBean>?,
        target: CallbackTarget?
    ) {
        // Only BaseRoomActivity also receives the extras bundle; the other two targets get the
        // item and user id alone. Any other target is ignored.
        if (target is BaseRoomActivity) target.handleUserStatus(item, userId, extras)
        else if (target is RoomListFragment) target.showUserActionPopup(item, userId)
        else if (target is AvatarInfoPresenter) target.onUserStatusLoaded(item, userId)
    }
}
