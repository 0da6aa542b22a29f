/*
 * Turns an AppBarLayout's vertical offset into one of three states and calls onStateChanged only
 * when that state differs from the last one seen.
 */
package com.valvavia.sly.android.view

import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

abstract class AppBarStateChangeListener : AppBarLayout.OnOffsetChangedListener {
    enum class State {
        EXPANDED, COLLAPSED, IDLE
    }

    private var state: State = State.IDLE

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // With a totalScrollRange of 300, offset 0 gives EXPANDED, -300 COLLAPSED and -120 IDLE;
        // since state starts as IDLE, a first partly scrolled offset reports nothing.
        val newState = if (verticalOffset == 0) {
            State.EXPANDED
        } else if (abs(verticalOffset) >= appBarLayout.totalScrollRange) {
            State.COLLAPSED
        } else {
            State.IDLE
        }
        // Notify only when the state actually changes
        if (newState != state) {
            onStateChanged(appBarLayout, newState)
        }
        state = newState
    }

    abstract fun onStateChanged(appBarLayout: AppBarLayout?, state: State?)
}
