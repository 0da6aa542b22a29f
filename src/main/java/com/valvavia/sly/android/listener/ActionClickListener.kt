package com.valvavia.sly.android.listener

import android.view.View
import app.listener.ClickListener

/**
 * A click listener that lets through one click per [interval] ms (a second by default), so a double tap acts once. A click
 * reaches each of the members below; implementers override the one they use.
 */
abstract class ActionClickListener(private val interval: Long = 1000L) : ClickListener {

    private var lastClickTime = 0L

    open fun onActionClick(v: View?) {}

    open fun onAction(v: View?) {}

    open fun onSingleClick(v: View?) {}

    open fun onFastClick(v: View?) {}

    open fun onClickFast(v: View?) {}

    open fun onViewClick(v: View?) {}

    open fun onDebouncedClick(v: View?) {}

    override fun onClick(v: View?) {
        val now = System.currentTimeMillis()
        if (lastClickTime == 0L || now - lastClickTime >= interval) {
            lastClickTime = now
            onActionClick(v)
            onAction(v)
            onSingleClick(v)
            onFastClick(v)
            onClickFast(v)
            onViewClick(v)
            onDebouncedClick(v)
        }
    }
}
