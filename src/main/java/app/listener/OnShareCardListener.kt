package app.listener

/** How the user gives a card away: to a follower or by phone number. */
interface OnShareCardListener {
    fun onGiveToFollower(card_id: String)
    fun onGiveByPhone(card_id: String)
}
