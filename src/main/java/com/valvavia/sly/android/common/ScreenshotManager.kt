package com.valvavia.sly.android.common

import android.os.Environment
import java.io.File

/**
<<<<<<< HEAD
 * Watches the system's screenshot folder (Pictures/Screenshots) with one [ScreenshotObserver] and
 * hands its events to the listener the main page sets.
 */
object ScreenshotManager {
    private var observer: ScreenshotObserver? = null

    /** The folder path ends with "/", as [ScreenshotObserver] joins file names to it directly. */
    private fun screenshotDir(): String =
        File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Screenshots").path + "/"

    /** Starts watching (once) and sends what the observer sees to [listener]. */
    fun addListener(listener: ScreenshotObserver.ScreenshotListener) {
        val current = observer ?: ScreenshotObserver(screenshotDir()).also {
            observer = it
            it.startWatching()
        }
        current.setListener(listener)
    }

    /** Stops watching and drops the listener. */
=======
 * Watches the screenshots folder (Pictures/Screenshots) for the app: one observer at a time, which
 * reports new screenshots to the listener of [addListener] until [removeListener].
 */
object ScreenshotManager {

    private var observer: ScreenshotObserver? = null

    fun addListener(listener: ScreenshotObserver.ScreenshotListener) {
        removeListener()
        val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).absolutePath +
            File.separator + "Screenshots" + File.separator
        observer = ScreenshotObserver(dir).also {
            it.setListener(listener)
            it.startWatching()
        }
    }

>>>>>>> base5
    fun removeListener() {
        observer?.let {
            it.stopWatching()
            it.clearListener()
        }
        observer = null
    }
}
