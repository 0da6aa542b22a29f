package com.valvavia.sly.android.helper

import android.content.Context
import com.valvavia.sly.android.bean.GameRoomBean
import com.valvavia.sly.android.bean.room.MikeListBean
import com.valvavia.sly.android.http.HttpUtil

/** A game room's user cards, shown by the room's card presenter ([AvatarInfoPresenter]) with what the page's [AvatarCallback] says of the room. */
class RoomAvatarHelper(context: Context) {
    private val presenter = AvatarInfoPresenter(context)
    private var shownUserId: Long? = null

    fun setCallback(callback: AvatarCallback?) {
        presenter.roomProvider = callback?.let { RoomStateOf(it) }
    }

    fun setRoomAvatarCallback(callback: AvatarCallback?) = setCallback(callback)

    /** Loads [userId]'s state in the room, then (the presenter) the user's info with it; the card opens when it arrives, for that user's seat. */
    fun showUserCard(userId: Long) {
        shownUserId = userId
        HttpUtil.requestUserStatus(presenter, 0, userId.toString(), roomId = presenter.roomProvider?.gameRoom?.room?.ddRid)
    }

    /** [userId]'s info changed: an open card of that user is shown again with the new info. */
    fun refreshUser(userId: Long) {
        if (shownUserId == userId) showUserCard(userId)
    }

    fun dismissPopup() {
        shownUserId = null
        presenter.dismissAvatarPopup()
    }

    private class RoomStateOf(private val callback: AvatarCallback) : RoomState {
        override val gameRoom: GameRoomBean? get() = callback.getRoomBean()

        // The card reads isOnMike as the user being a super manager (its roomSuper) and isMikeOpen as the user sitting on a mike.
        override fun isOnMike(userId: Long?): Boolean = callback.isSuperUser(userId) || callback.isInUserList(userId)

        override fun isMikeOpen(userId: Long): Boolean = callback.isOnMic(userId)

        override fun isManager(userId: Long?): Boolean = callback.isRoomTempOwner(userId) || callback.isSuperUser(userId)

        override fun isInGameRoom(): Boolean = true

        override fun getMike(userId: Long): MikeListBean.MikeBean? = callback.getMikeBean(userId)
    }
}
