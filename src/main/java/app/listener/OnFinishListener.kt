package app.listener

/** Told when a flow (a guide, a sequence of popups) has finished. */
interface OnFinishListener {
    fun onFinish()
}
