/*
 * Base CoordinatorLayout behavior that records the parent, child, nested scroll target and last
 * pre-fling target as the layout calls it, for subclasses to use. The child depends only on
 * dependsOnView, and only while isDependencyEnabled holds, until that view is removed. A pre-fling
 * target is kept until the next touch down stops it. consumedScrollVertical works out how much of
 * a vertical delta to take so that a position stays between min and max.
 */
package com.angcyo.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.annotation.CallSuper
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat

import com.angcyo.widget.layout.RCoordinatorLayout

/**
 * 基础的依赖行为
 */
abstract class BaseDependsBehavior<T : View>(
    context: Context? = null,
    attrs: AttributeSet? = null
) :
    LogBehavior<T>(context, attrs) {

    /**消耗竖直滚动
     * [dy] 滚动的距离 x:大于0向上, 小于0向下
     * @return 被消耗的距离
     * */
    open fun consumedScrollVertical(
        dy: Int,
        current: Int,
        min: Int,
        max: Int,
        consumed: IntArray? = null
    ): Int {

        var min: Int = min
        var max: Int = max

        //校正
        if (dy < 0) {
            // When moving down, a position already below min still counts as in range: with min 0,
            // current -20 and dy -30, min becomes -20, end is 10, and all -30 is consumed; moving
            // up widens max the same way.
            min = Math.min(min, current)
        }

        if (dy > 0) {
            max = Math.max(max, current)
        }

        // Outside the range, 0 is returned and consumed is left untouched.
        if (current >= min && current <= max) {
            var end = current - dy //未消耗所有后, 最终的
            var dyResult = dy

            // Stops the end at max: current 100, max 300 and dy -250 give end 350, so only 100 -
            // 300 = -200 is consumed.
            if (dy < 0) {
                //手势向下移动
                if (end > max) {
                    //结束的位置大于高度限制
                    dyResult = current - max
                }
            } else {
                //手势向上移动
                if (end < min) {
                    //结束的位置小于高度限制
                    dyResult = current - min
                }
            }

            // Index 1 is the vertical slot of a nested scroll consumed pair, so the array needs at
            // least two entries.
            consumed?.set(1, dyResult)
            return dyResult
        }
        return 0
    }

    /**滚动的时候, 是否可以消耗滚动动作*/
    fun canConsumeScroll(target: View, dy: Int): Boolean {
        // Zero dy gives false; a positive dy needs target.bottomCanScroll(), and a negative dy
        // needs target.topCanScroll().
        return if (dy > 0 && target.bottomCanScroll()) {
            true
        } else dy < 0 && target.topCanScroll()
    }

    /**依赖的view*/
    var dependsOnView: View? = null

    var child: T? = null
    var parentLayout: CoordinatorLayout? = null

    /**依赖启用*/
    var isDependencyEnabled: Boolean = true

    var scrollTarget: View? = null

    var preFlingTarget: View? = null

    @CallSuper
    override fun layoutDependsOn(
        parent: CoordinatorLayout,
        child: T,
        dependency: View
    ): Boolean {
        parentLayout = parent
        this.child = child
        // parentLayout and child stay null until the layout first calls this; a null dependsOnView
        // matches no view.
        return isDependencyEnabled && dependsOnView == dependency
    }

    @CallSuper
    override fun onDependentViewChanged(
        parent: CoordinatorLayout,
        child: T,
        dependency: View
    ): Boolean {
        return super.onDependentViewChanged(parent, child, dependency)
    }

    @CallSuper
    override fun onDependentViewRemoved(
        parent: CoordinatorLayout,
        child: T,
        dependency: View
    ) {
        super.onDependentViewRemoved(parent, child, dependency)
        // The behavior then depends on nothing until dependsOnView is set again, even if the same
        // view comes back.
        dependsOnView = null
    }

    open fun onBeforeLayoutChild(
        parent: CoordinatorLayout,
        child: T,
        layoutDirection: Int
    ) {

    }

    open fun onAfterLayoutChild(
        parent: CoordinatorLayout,
        child: T,
        layoutDirection: Int
    ) {

    }

    /**[T]在xml中加载完成后*/
    open fun onChildInflated(parent: CoordinatorLayout, child: T) {

    }

    open fun onMeasureChildWithPadding(
        parent: CoordinatorLayout,
        child: T,
        parentWidthMeasureSpec: Int, widthUsed: Int,
        parentHeightMeasureSpec: Int, heightUsed: Int
    ) {

    }

    override fun onInterceptTouchEvent(
        parent: CoordinatorLayout,
        child: T,
        ev: MotionEvent
    ): Boolean {
        // A new touch stops any fling left over from the last gesture, using the target recorded
        // in onNestedPreFling.
        if (ev.isTouchDown()) {
            //按下的瞬间, 重置跟随
            preFlingTarget?.stopScroll()
            preFlingTarget = null
        }
        return super.onInterceptTouchEvent(parent, child, ev)
    }

    override fun onNestedPreFling(
        coordinatorLayout: CoordinatorLayout,
        child: T,
        target: View,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        preFlingTarget = target
        return super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY)
    }

    /**
     * False while parentLayout is unset or is not an RCoordinatorLayout.
     */
    val isTouching: Boolean
        get() = (parentLayout as? RCoordinatorLayout)?._isTouch ?: false

    val hasPreFlingTarget: Boolean
        get() = preFlingTarget != null

    val hasScrollTarget: Boolean
        get() = scrollTarget != null

    val isDisallowIntercept: Boolean
        get() = (parentLayout as? RCoordinatorLayout)?._disallowIntercept ?: false

    /**刷新视图*/
    fun postInvalidateParent() {
        // postInvalidate can be called from any thread, the on-animation variant waits for the
        // next frame, and invalidate needs the UI thread; all three do nothing before parentLayout
        // is set.
        parentLayout?.postInvalidate()
    }

    fun invalidateParentOnAnimation() {
        parentLayout?.let { ViewCompat.postInvalidateOnAnimation(it) }
    }

    fun invalidateParent() {
        parentLayout?.invalidate()
    }

    override fun onNestedScrollAccepted(
        coordinatorLayout: CoordinatorLayout,
        child: T,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int
    ) {
        super.onNestedScrollAccepted(coordinatorLayout, child, directTargetChild, target, axes, type)
        scrollTarget = target
    }

    override fun onStopNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: T,
        target: View,
        type: Int
    ) {
        super.onStopNestedScroll(coordinatorLayout, child, target, type)
        scrollTarget = null
    }
}
