/*
 * Feeds touch events from both the intercept and touch callbacks into a GestureDetector. Its
 * scroll goes to onGestureScroll and then onScroll2, and its fling goes to dispatchFling and then
 * onFling2; both refuse by default. Each touch down resets the per-gesture flags, and the first
 * scroll after it decides whether the detector gets the rest of that gesture. Lifting the finger
 * lets the parent intercept again and calls onTouchUpGesture.
 */
package com.angcyo.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat

/**
 * 扩展手势相关的行为处理
 *
 * 增加对手势事件的处理
 *
 * 表示一次手势内, 是否处理滚动
 * [isScrollConsumed] true:在一次手势操作中,滚动会一直处理. 否则会继续分发给当前布局之外的, 派发滚动事件
 *
 * 此行为中不响应fling
 */
abstract class BaseGestureBehavior<T : View>(
    context: Context,
    attributeSet: AttributeSet? = null
) : BaseScrollBehavior<T>(context, attributeSet), Runnable {

    val gestureDetector: GestureDetector by lazy {
        GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onFling(
                e1: MotionEvent?,
                e2: MotionEvent?,
                velocityX: Float,
                velocityY: Float
            ): Boolean {
                return dispatchFling(e1, e2, velocityX, velocityY)
            }

            override fun onScroll(
                e1: MotionEvent?,
                e2: MotionEvent?,
                distanceX: Float,
                distanceY: Float
            ): Boolean {
                return onGestureScroll(e1, e2, distanceX, distanceY)
            }
        })
    }

    /**是否启用手势操作*/
    var isGestureEnabled: Boolean = true

    /**标识允许消耗滚动操作*/
    var isScrollConsumed: Boolean = true
    /**
     * Set on touch down and cleared by the first scroll, so only that scroll sets
     * isScrollConsumed.
     */
    var isAwaitingFirstScroll: Boolean = true

    var nestedScrollType: Int = ViewCompat.TYPE_TOUCH

    /**
     * Empty here; being a Runnable lets subclasses post the behavior and give this body work.
     */
    override fun run() {
    }

    open fun onGestureTouch(parent: CoordinatorLayout, child: T, ev: MotionEvent): Boolean {
        if (ev.isTouchFinish()) {
            //松开手指
            parent.requestDisallowInterceptTouchEvent(false)
            onTouchUpGesture(parent, child, ev)
        } else if (ev.isTouchDown()) {
            isScrollConsumed = true
            isAwaitingFirstScroll = true
            onTouchDownGesture(parent, child, ev)
        }

        // The flags are checked before the detector, so once a gesture's first scroll is refused,
        // the detector gets none of its later events, the up included, until the next down.
        return isGestureEnabled && isScrollConsumed && gestureDetector.onTouchEvent(ev)
    }

    /**按下手势*/
    open fun onTouchDownGesture(parent: CoordinatorLayout, child: T, ev: MotionEvent) {

    }

    /**抬起手势*/
    open fun onTouchUpGesture(parent: CoordinatorLayout, child: T, ev: MotionEvent) {

    }

    /**[ViewCompat.TYPE_TOUCH]的fling事件*/
    open fun dispatchFling(
        e1: MotionEvent?,
        e2: MotionEvent?,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        return onFling2(e1, e2, velocityX, velocityY)
    }

    open fun onFling2(
        e1: MotionEvent?,
        e2: MotionEvent?,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        return false
    }

    /**[ViewCompat.TYPE_TOUCH]的scroll事件
     * [distanceY] 大于0:手指向上移动
     * [distanceX] 大于0:手指向左移动
     * */
    open fun onGestureScroll(
        e1: MotionEvent?,
        e2: MotionEvent?,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        val scroll = onScroll2(e1, e2, distanceX, distanceY)
        // Example: after a down, onScroll2 returning false on the first move sets isScrollConsumed
        // to false, so later moves of that gesture skip the detector and are left to others.
        if (isAwaitingFirstScroll) {
            isScrollConsumed = scroll
            isAwaitingFirstScroll = false
        }
        return scroll
    }

    /**[ViewCompat.TYPE_TOUCH]的scroll事件
     * [distanceY] 大于0:手指向上移动
     * [distanceX] 大于0:手指向左移动
     * */
    open fun onScroll2(
        e1: MotionEvent?,
        e2: MotionEvent?,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        return false
    }

    override fun onInterceptTouchEvent(
        parent: CoordinatorLayout,
        child: T,
        ev: MotionEvent
    ): Boolean {
        // super goes first; when it returns true, onGestureTouch skips this event, so neither the
        // detector nor the down and up handling sees it.
        return super.onInterceptTouchEvent(parent, child, ev) ||
                onGestureTouch(parent, child, ev)
    }

    override fun onTouchEvent(parent: CoordinatorLayout, child: T, ev: MotionEvent): Boolean {
        return super.onTouchEvent(parent, child, ev) ||
                onGestureTouch(parent, child, ev)
    }
}
