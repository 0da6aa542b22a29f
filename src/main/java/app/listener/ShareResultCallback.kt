package app.listener

/** Told the channel a share succeeded on. */
interface ShareResultCallback {
    fun onShareSuccess(channel: Int)
}
