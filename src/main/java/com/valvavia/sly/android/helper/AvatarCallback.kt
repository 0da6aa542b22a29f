package com.valvavia.sly.android.helper

import com.valvavia.sly.android.bean.GameRoomBean
import com.valvavia.sly.android.bean.room.MikeListBean

/** What a game room page tells its [RoomAvatarHelper] about the room and its users; each page overrides what it knows. */
interface AvatarCallback {
    fun getRoomBean(): GameRoomBean? = null

    fun isOnMic(userId: Long): Boolean = false

    fun getMikeBean(userId: Long): MikeListBean.MikeBean? = null

    fun isFollowed(userId: Long?): Boolean = false

    /** One of the rooms' super managers. */
    fun isSuperUser(userId: Long?): Boolean = false

    fun isRoomTempOwner(userId: Long?): Boolean = false

    /** On the rooms' super manager list (the Shark room's name for [isSuperUser]). */
    fun isInUserList(userId: Long?): Boolean = false
}
