// Stand-in for the angcyo library's touch and scroll extensions the behaviors call.
package com.angcyo.behavior

import android.view.MotionEvent
import android.view.View
import android.widget.AbsListView
import androidx.recyclerview.widget.RecyclerView

fun MotionEvent.isTouchDown(): Boolean = actionMasked == MotionEvent.ACTION_DOWN

fun MotionEvent.isTouchFinish(): Boolean = actionMasked == MotionEvent.ACTION_UP || actionMasked == MotionEvent.ACTION_CANCEL

/** Whether the view can still scroll its content down (a finger moving down). */
fun View.topCanScroll(): Boolean = canScrollVertically(-1)

/** Whether the view can still scroll its content up (a finger moving up). */
fun View.bottomCanScroll(): Boolean = canScrollVertically(1)

/** Stops the view's fling. */
fun View.stopScroll() {
    when (this) {
        is RecyclerView -> stopScroll()
        is AbsListView -> smoothScrollBy(0, 0)
        else -> scrollTo(scrollX, scrollY)
    }
}
