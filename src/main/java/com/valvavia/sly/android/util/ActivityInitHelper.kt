package com.valvavia.sly.android.util

import android.app.Activity
import android.view.View

/**
 * Readies a game page's window before its content is made: the content lays out under the status bar, which the
 * pages make transparent and then keep their top views clear of (the plainest form the callers imply).
 */
object ActivityInitHelper {
    @JvmStatic
    fun initActivity(activity: Activity) {
        activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }

    @JvmStatic
    fun setup(activity: Activity) = initActivity(activity)
}
