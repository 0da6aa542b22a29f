package app.listener

/** A room's rank popup: told when it is to close (a user in it was opened) and when its rank button is tapped. */
interface RoomRankPopListener {
    fun onDismiss()

    fun onRankClick(rankType: Int)
}
