package com.valvavia.sly.android.listener

import android.view.View
import app.listener.ViewClickListener

/**
 * A [ViewClickListener] (one click per [interval] ms, a second by default, so a double tap acts once) under the hook
 * names its callers use: a passed click reaches each of the members below; implementers override the one they use.
 */
abstract class ActionClickListener(interval: Long = 1000L) : ViewClickListener(interval), ActionClickListener2 {

    open fun onActionClick(v: View?) {}

    open fun onAction(v: View?) {}

    override fun onSingleClick(v: View?) {}

    override fun onFastClick(v: View?) {}

    open fun onClickFast(v: View?) {}

    open fun onDebouncedClick(v: View?) {}

    override fun onViewClick(v: View?) {
        onActionClick(v)
        onAction(v)
        onSingleClick(v)
        onFastClick(v)
        onClickFast(v)
        onDebouncedClick(v)
    }
}
