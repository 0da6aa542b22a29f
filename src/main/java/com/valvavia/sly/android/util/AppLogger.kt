package com.valvavia.sly.android.util

import android.util.Log

/** The app's own log lines (the Flutter room and the game rooms' chat). */
object AppLogger {
    private const val TAG = "AppLogger"

    fun log(message: String?) {
        Log.i(TAG, message ?: "")
    }
}
