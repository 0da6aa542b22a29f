package app.listener

/** The targets of the share board; implementers override the ones their screen offers. */
interface ShareBoardListener {
    fun onPrivateMessage() {}
    fun onTeamMessage() {}
    fun onWorldChannel() {}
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
