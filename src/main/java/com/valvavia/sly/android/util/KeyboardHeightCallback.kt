package com.valvavia.sly.android.util

/** Told the keyboard's height (0 when it closes) each time it changes; a [ProgressCallback] of the height. */
interface KeyboardHeightCallback : ProgressCallback {
    fun onHeightChanged(height: Int)

    override fun onProgress(progress: Int) = onHeightChanged(progress)
}
