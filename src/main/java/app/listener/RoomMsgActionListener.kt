package app.listener

/** The clicks in a room's message list (on a user, a seat, a message); implementers override the ones they handle. */
abstract class RoomMsgActionListener : MemberSelectListener {
    /** A user picked in the message list is the user's own action. */
    override fun onMemberSelected(userId: Long) = onUserAction(userId)
    open fun onUserClick(itemId: Long) {}
    open fun onItemClick(itemId: Long) {}
    open fun onUserAction(uid: Long) {}
    open fun onAdminAction(uid: Long) {}
    open fun onSeatAction(seat: Long) {}
    open fun onMsgAction(seat: Long) {}
    open fun onRoomActionStarted(msgId: Long) {}
    open fun onRoomActionWithId(msgId: Long) {}
}
