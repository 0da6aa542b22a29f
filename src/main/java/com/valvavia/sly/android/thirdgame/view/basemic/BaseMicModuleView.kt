package com.valvavia.sly.android.thirdgame.view.basemic

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/** A game room's mic row; RoomMicCallback is what it tells its page. */
abstract class BaseMicModuleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface RoomMicCallback {
        fun onAvatarClick(userId: Long) {}

        /** The seats' users or states changed. */
        fun onMikeListChanged() {}

        /** The first seat list was shown. */
        fun onMikeListLoaded() {}

        fun onMicStateChanged(checked: Boolean) {}

        /** Whether every seated player is ready (and enough of them to start). */
        fun onAllReadyChanged(ready: Boolean) {}

        fun onPlayerOffline(fullname: String?) {}

        fun isSelfFollowed(): Boolean = false

        fun onShareClick() {}

        /** Plainest form: an empty seat's tap seats the user unless the page lets them stand up. */
        fun canStandUp(): Boolean = false

        fun onGameReset() {}

        fun onReadyChanged(ready: Boolean) {}

        /** Whether the user is one of the room's managers, and its owner (the rows ask nothing of them yet: no). */
        fun isSelfInUserList(): Boolean = false

        fun isSelfRoomOwner(): Boolean = false
    }

    /** The game was reset (a new round). */
    open fun onGameReset() {}

    /** The signed-in user's ready state changed. */
    open fun onReadyChanged(ready: Boolean) {}

    open fun clearViewCache() {}

    open fun findCachedViewById(id: Int): View? = findViewById(id)
}
