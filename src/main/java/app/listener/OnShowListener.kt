package app.listener

/** Told when a popup is shown. */
interface OnShowListener {
    fun onShow()
}
