package com.valvavia.sly.android.helper

/** What a game room page tells its [RoomUserPopupHelper]: its room, type and owner, and a user tapped in the list. */
interface UserPopupCallback {
    fun onUserChanged(userId: Long)

    fun roomType(): Int?

    fun roomId(): String?

    fun roomOwnerId(): Long?
}

/** The page's [callback] as the helper's room info ([RoomUserPopupHelper.mikeUserInfo]). */
fun RoomUserPopupHelper.setCallback(callback: UserPopupCallback) {
    mikeUserInfo = object : MikeUserInfo {
        private var id: Long? = null
        override val userId: Long? get() = id
        override fun setUserId(userId: Long) {
            id = userId
        }
        override val nickname: String? = null
        override val age: Int? = null
        override fun roomId(): String? = callback.roomId()
        override fun roomHostId(): Long = callback.roomOwnerId() ?: 0L
        override fun roomType(): Int = callback.roomType() ?: 0
        override fun onAvatarClick(userId: Long) = callback.onUserChanged(userId)
    }
}

/** The room's user list, at its first tab. */
fun RoomUserPopupHelper.showUserListPopup() = showRoomListPopup(0)
