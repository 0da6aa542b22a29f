package app.listener

/** Told which user was clicked. */
interface OnUserClickListener {
    fun onUserClick(userId: Long)
}
