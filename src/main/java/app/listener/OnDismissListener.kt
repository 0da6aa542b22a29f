package app.listener

/** Told when a popup has been dismissed. */
interface OnDismissListener {
    fun onDismiss()
}
