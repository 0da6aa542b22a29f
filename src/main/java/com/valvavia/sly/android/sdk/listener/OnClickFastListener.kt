package com.valvavia.sly.android.sdk.listener

import android.os.SystemClock
import android.view.View

/** A click listener that lets through one click per [MIN_INTERVAL] ms and drops the quick repeats. */
abstract class OnClickFastListener : View.OnClickListener, OnMyClickListener {
    private var lastClickTime = 0L

    override fun onClick(view: View?) {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime < MIN_INTERVAL) return
        lastClickTime = now
        onFastClick(view)
    }

    abstract fun onFastClick(view: View?)

    companion object {
        const val MIN_INTERVAL = 500L
    }
}
