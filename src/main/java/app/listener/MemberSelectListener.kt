package app.listener

/** Told which user (by id) was picked in a member list or a room message. */
interface MemberSelectListener {
    fun onMemberSelected(userId: Long)
}
