/*
 * Attaches a draggable image to the activity's decor view, anchored bottom-end, and turns its
 * touches into either a click callback or a drag. Touches update running offsets in transX and
 * transY, which are applied as view translation. A down event records the starting position and
 * time, moves add the finger's travel, and release decides between click and drag. After a drag,
 * the ball is pulled back inside the root's vertical bounds and bounced horizontally back to its
 * anchored edge. The constructor attaches the ball at once, and removeBall detaches it.
 */
package com.valvavia.sly.android.common.home

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.animation.BounceInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import com.blankj.utilcode.util.LogUtils
import com.valvavia.sly.android.R
import kotlin.math.abs

class FloatBallBackRoomView(
    private val activity: Activity,
    private val onClickListener: ((view: View) -> Unit)? = null,
) {

    private var rootLayout: FrameLayout? = null
    private var ballView: ImageView? = null
    /**
     * Accumulated translation of the ball, kept across gestures so a new drag continues from where
     * the last drag or bounce left it.
     */
    private var transX = 0f
    private var transY = 0f
    /**
     * Finger position inside the view at ACTION_DOWN, the reference point for each move delta.
     */
    private var downX = 0f
    private var downY = 0f
    /**
     * View position at ACTION_DOWN, compared with the release position by isClick.
     */
    private var startX = 0f
    private var startY = 0f
    private var downTime: Long = 0
    private var dragging = false
    private var bounceAnimator: ValueAnimator? = null

    init {
        addBallToWindow()
        setupTouch()
    }

    /**
     * 给 activity 的 window decorView 中添加一个 ImageView
     */
    private fun addBallToWindow() {
        // The cast requires the decor view to be a FrameLayout; any other type throws
        // ClassCastException during construction.
        rootLayout = activity.window.decorView as FrameLayout
        ballView = ImageView(activity).apply {
            setImageResource(R.drawable.return_gift_bag)
        }
        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.BOTTOM or Gravity.END
            bottomMargin =
                activity.resources.getDimensionPixelSize(R.dimen.return_gift_bag_bottom_margin)
        }
        rootLayout?.addView(
            ballView,
            layoutParams
        )
    }

    /**
     * 设置浮球的点击操作
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setupTouch() {
        ballView?.setOnTouchListener { v, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    // Stops a running bounce so its updates don't overwrite the translation of the
                    // new gesture.
                    bounceAnimator?.cancel()
                    downTime = System.currentTimeMillis()
                    downX = event.x
                    downY = event.y
                    startX = v.x
                    startY = v.y
                }

                MotionEvent.ACTION_MOVE -> {
                    dragging = true
                    // The finger's offset from its down point within the view is added to the
                    // total offset on each move.
                    transX = transX + event.x - downX
                    transY = transY + event.y - downY

                    v.translationX = transX
                    v.translationY = transY
                    v.bringToFront()
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    LogUtils.e("FloatBallBackRoomView", "ACTION_UP")
                    dragging = false
                    // Only a real ACTION_UP can count as a click; a cancel always takes the drag
                    // path.
                    if (event.actionMasked == MotionEvent.ACTION_UP && isClick(v.x, v.y)) {
                        onClickListener?.invoke(v)
                    } else {
                        // 超出顶部时拉回
                        if (v.y < 0) {
                            transY += abs(v.y)
                            v.translationY = transY
                        }

                        // 超出底部时拉回
                        if (v.y > rootLayout!!.height - v.height) {
                            transY -= abs(v.y - (rootLayout!!.height - v.height))
                            v.translationY = transY
                        }

                        // Animates X translation from its current value to 0, back to the
                        // END-gravity edge, over 800 ms with a bounce.
                        val animator = ValueAnimator.ofInt(v.translationX.toInt(), 0)
                        animator.duration = 800
                        animator.repeatCount = 0
                        animator.interpolator = BounceInterpolator()
                        animator.addUpdateListener { animation ->
                            transX = (animation.animatedValue as Int).toFloat()
                            v.translationX = transX
                            v.bringToFront()
                        }
                        bounceAnimator = animator
                        animator.start()
                    }
                }
            }
            true
        }
    }

    /**
     * 判断是否是点击操作
     */
    private fun isClick(x: Float, y: Float): Boolean {
        val duration = System.currentTimeMillis() - downTime
        val disX = abs(x - startX)
        val disY = abs(y - startY)
        // Example: a release 100 ms after down with 10 px movement is a click; 150 ms, or 15 px in
        // either axis, is not.
        return duration < CLICK_DURATION_MS && disX < 15 && disY < 15
    }

    fun removeBall() {
        rootLayout?.removeView(ballView)
    }

    companion object {
        const val CLICK_DURATION_MS = 150
    }
}
