package app.listener

/** Told when a room's rank popup is to close (a user in it was opened). */
fun interface RoomRankPopListener {
    fun onDismiss()
}
