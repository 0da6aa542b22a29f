/*
 * Hosts one scrollable child inside a ViewPager2 so that drags along the pager's axis go to the
 * child while it can still scroll that way. On every intercepted event it finds the nearest
 * ViewPager2 ancestor and records the touch-down point. Once a move passes the touch slop, it
 * tells the parent chain whether it may intercept. It never consumes events itself, and the return
 * value stays the FrameLayout default.
 */
package com.valvavia.sly.android.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout

import androidx.viewpager2.widget.ViewPager2

import kotlin.math.absoluteValue
import kotlin.math.sign

class NestedScrollableHost : FrameLayout {
    private var touchSlop = 0
    private var initialX = 0f
    private var initialY = 0f
    /**
     * Walks up the hierarchy on each access and yields null when no ViewPager2 ancestor exists, in
     * which case touches are left untouched.
     */
    private val parentViewPager: ViewPager2?
        get() {
            var v: View? = parent as? View
            while (v != null && v !is ViewPager2) {
                v = v.parent as? View
            }
            return v as? ViewPager2
        }
    private val child: View?
        get() = if (childCount > 0) getChildAt(0) else null

    constructor(context: Context) : super(context) {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    /**
     * delta is finger movement, so its sign is negated: a finger moving right (positive dx)
     * scrolls content toward the start, direction -1. Orientation 0 is horizontal, 1 vertical; any
     * other value throws.
     */
    private fun canChildScroll(orientation: Int, delta: Float): Boolean {
        val direction = -delta.sign.toInt()
        return when (orientation) {
            0 -> child?.canScrollHorizontally(direction) ?: false
            1 -> child?.canScrollVertically(direction) ?: false
            else -> throw IllegalArgumentException()
        }
    }

    private fun handleInterceptTouch(ev: MotionEvent) {
        val vp = parentViewPager
        if (vp != null) {
            val orientation = vp.orientation
            // A child that cannot scroll either way along the pager axis leaves the pager to
            // handle the gesture as usual.
            if (!canChildScroll(orientation, -1f) && !canChildScroll(orientation, 1f)) {
                return
            }
            if (ev.action == MotionEvent.ACTION_DOWN) {
                    initialX = ev.x
                    initialY = ev.y
                    // Claims the gesture at touch-down so the pager cannot take it before the drag
                    // direction is known.
                    parent.requestDisallowInterceptTouchEvent(true)
            } else if (ev.action == MotionEvent.ACTION_MOVE) {
                    val dx = ev.x - initialX
                    val dy = ev.y - initialY
                    //父 ViewPager2 是否为横向
                    val isVpHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL
                    // assuming ViewPager2 touch-slop is 2x touch-slop of child
                    val scaledDx = dx.absoluteValue * if (isVpHorizontal) .5f else 1f
                    val scaledDy = dy.absoluteValue * if (isVpHorizontal) 1f else .5f
                    if (scaledDx > touchSlop || scaledDy > touchSlop) {
                        // True when the dominant scaled motion runs across the pager's axis.
                        if (isVpHorizontal == (scaledDy > scaledDx)) {
                            // Gesture is perpendicular, allow all parents to intercept
                            parent.requestDisallowInterceptTouchEvent(false)
                        } else {
                            // Gesture is parallel, query child if movement in that direction is possible
                            if (canChildScroll(orientation, if (isVpHorizontal) dx else dy)) {
                                // Child can scroll, disallow all parents to intercept
                                parent.requestDisallowInterceptTouchEvent(true)
                            } else {
                                // Child cannot scroll, allow all parents to intercept
                                parent.requestDisallowInterceptTouchEvent(false)
                            }
                        }
                }
            }
            // .. else do nothing - Otherwise elements in list can capture events as children
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        handleInterceptTouch(ev)
        return super.onInterceptTouchEvent(ev)
    }

}
