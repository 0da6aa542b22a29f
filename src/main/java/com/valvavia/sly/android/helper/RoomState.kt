/*
 * Describes the current room and its mike seats. The defaults report no room, no seat, no manager
 * rights and closed mikes, so an implementer overrides only what it tracks.
 */
package com.valvavia.sly.android.helper

import com.valvavia.sly.android.bean.GameRoomBean
import com.valvavia.sly.android.bean.room.MikeListBean

interface RoomState {
    val gameRoom: GameRoomBean?
        get() = null

    fun isOnMike(userId: Long?): Boolean {
        return false
    }

    fun isManager(userId: Long?): Boolean {
        return false
    }

    fun isInGameRoom(): Boolean {
        return false
    }

    fun getMike(userId: Long): MikeListBean.MikeBean? {
        return null
    }

    fun isMikeOpen(userId: Long): Boolean {
        return false
    }
}
