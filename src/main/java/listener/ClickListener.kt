package listener

import android.view.View

/** The clicks on a user in a room's message list; implementers override the ones they handle. */
interface ClickListener {
    fun onUserClick(userId: Long) {}

    /** A tap on a room link or a party card in a message; [roomId] is the room to join. */
    fun onLinkClick(roomId: String) {}

    /** Any other tap in a message row. */
    fun onClick(v: View?) {}

    /** A long press; true when it was handled. */
    fun onUserLongClick(userId: Long?): Boolean = false

    /** Whether the user [userId] is shown as a member (with badge) rather than as the system. */
    fun shouldShowMember(userId: Long?): Boolean = false

    /** Whether the user [userId] gets the super admin label. */
    fun isSuperAdmin(userId: Long?): Boolean = false
}
