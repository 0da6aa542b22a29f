package com.valvavia.sly.android.util

/** Told the keyboard's height (0 when it closes) each time it changes. */
interface KeyboardHeightCallback {
    fun onHeightChanged(height: Int)
}
