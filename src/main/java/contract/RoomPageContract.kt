package contract

/** What the game and party room pages offer the room's parts. */
interface RoomPageContract {
    /** Records that the user opened the game [gameId] of [gameType] (0: a game of the library). */
    fun requestGameRecord(gameId: Long, gameType: Int = 0) {}
}
