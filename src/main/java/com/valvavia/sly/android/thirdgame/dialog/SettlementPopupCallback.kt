package com.valvavia.sly.android.thirdgame.dialog

/**
 * What a game's settlement popup reports to the screen that shows it.
 */
interface SettlementPopupCallback {
    /** A player's avatar was tapped. */
    fun onUserClick(uid: Long)

    /** Play again: the settlement is cleared and the game goes on. */
    fun onReset()

    /** The chat/follow button of a player's row was tapped. */
    fun onChatOrFollow(uid: Long, isCurrentUserPlaying: Boolean)

    /** The popup was closed: the game is left. */
    fun onClose()
}
