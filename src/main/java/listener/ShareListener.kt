package listener

/** Told when a share starts, or goes to a friend in the app. */
interface ShareListener {
    fun onShareStart() {}
    fun onShareFriend() {}
}
