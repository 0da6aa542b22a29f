package app.listener

/**
 * The targets of the share board; implementers override the ones their screen offers. The board calls
 * [onPrivateMessage], [onTeamMessage] and [onWorldChannel]; the screens' own names for those items are
 * reached through them.
 */
interface ShareBoardListener {
    fun onPrivateMessage() {
        sendShareCard(); shareToSession(); onShareFriend(); shareDirectly()
    }
    fun onTeamMessage() {
        showSocietyConfirmPopup(); showSharePopup(); onShareSociety()
    }
    fun onWorldChannel() {
        shareToWorld(); onShareWorld()
    }
    fun onShareFinished() {}
    fun onShareFriend() {}
    fun onShareSociety() {}
    fun onShareWorld() {}
    fun onShareCommunity() {}
    fun shareToSession() {}
    fun shareToWorld() {}
    fun shareDirectly() {}
    fun sendShareCard() {}
    fun showSharePopup() {}
    fun showSocietyConfirmPopup() {}
    fun onDismiss() {}
}
