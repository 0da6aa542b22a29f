package com.valvavia.sly.android.common

import android.os.Environment
import java.io.File

/**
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

    fun removeListener() {
        observer?.let {
            it.stopWatching()
            it.clearListener()
        }
        observer = null
    }
}
