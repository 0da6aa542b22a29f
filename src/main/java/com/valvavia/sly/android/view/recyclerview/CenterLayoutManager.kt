/*
 * Turns smooth scrolling into centering: smoothScrollToPosition hands the target to a
 * CenterSmoothScroller, whose calculateDtToFit moves the item's center to the list's center minus
 * a 4 dp offset. Each constructor stores its context in ctx because each scroller needs one.
 */
package com.valvavia.sly.android.view.recyclerview

import android.content.Context
import android.util.AttributeSet
import android.util.Log

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SizeUtils

class CenterLayoutManager : LinearLayoutManager {
    val tag: String = "CenterLayoutManager"
    /**
     * Set by each of the three constructors before any scroll can use it.
     */
    lateinit var ctx: Context

    constructor(context: Context) : super(context) {
        this.ctx = context
    }

    constructor(
        context: Context,
        orientation: Int,
        reverseLayout: Boolean,
    ) : super(context, orientation, reverseLayout) {
        this.ctx = context
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int,
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        this.ctx = context
    }

    inner class CenterSmoothScroller(context: Context?) : LinearSmoothScroller(context) {
        /**
         * Converted from 4 dp to pixels once per scroller, on first use.
         */
        private val offset: Int by lazy { SizeUtils.dp2px(4f) }

        // Scrolls so that the view's center lines up with the box's center, shifted by offset
        override fun calculateDtToFit(
            viewStart: Int,
            viewEnd: Int,
            boxStart: Int,
            boxEnd: Int,
            snapPreference: Int,
        ): Int {
            Log.i(tag, "calculateDtToFit $viewStart, $viewEnd, $boxStart, $boxEnd, $snapPreference")
            // Example: view 100..300 in box 0..1000 with an offset of 8 px gives center 200 and a
            // result of 500 − 200 − 8 = 292; snapPreference is ignored.
            val center = viewStart + (viewEnd - viewStart) / 2
            return boxStart + (boxEnd - boxStart) / 2 - center - offset
        }
    }

    override fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State,
        position: Int,
    ) {
        // A new scroller is created on each call.
        val scroller = CenterSmoothScroller(ctx)
        // The state parameter is not used; only the position is passed on.
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }
}
