/*
 * Turns taps on an inner target view into onNextStep callbacks with a short vibration. The touch
 * animation plays only while the view is attached to a window. On ACTION_DOWN the touch listener
 * records the press time and point, and on ACTION_UP isTapAt compares the release against them.
 * Moves and all other actions are consumed but ignored.
 */
package com.valvavia.sly.android.view.game

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup

import com.valvavia.sly.android.databinding.TouchScreenViewBinding
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.view.VbFrameLayout

import kotlin.math.abs

class TouchScreenView  @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : VbFrameLayout<TouchScreenViewBinding>(context, attrs) {

    companion object {
        /**
         * Upper bound in milliseconds from press to release for a tap. The check is strict, so a
         * release at exactly 150 ms does not count.
         */
        const val TAP_TIMEOUT_MS = 150
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup,
        attachToParent: Boolean
    ): TouchScreenViewBinding {
        return TouchScreenViewBinding.inflate(inflater, container, attachToParent)
    }

    var onNextStep: (() -> Unit)? = null

    /**
     * Written by ACTION_DOWN and read by isTapAt. They start at zero, so an up with no recorded
     * down gives a huge elapsed time and fails the time check.
     */
    private var downTime = 0L
    private var downX = 0f
    private var downY = 0f

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewBinding?.touchClickAnim?.playAnimation()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewBinding?.touchClickAnim?.pauseAnimation()
    }

    // A tap: released shortly after the press and without moving more than 15 px
    fun isTapAt(x: Float, y: Float): Boolean {
        val currentTime = System.currentTimeMillis()
        // Uses wall-clock time. For example, a press at 1000 and a release at 1120 gives 120,
        // which is under the limit.
        val isTapTime = currentTime - downTime < TAP_TIMEOUT_MS
        val isTapPosition = abs(x - downX) < 15 && abs(y - downY) < 15
        return isTapTime && isTapPosition
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initData() {
        viewBinding?.targetView?.setOnTouchListener { view, motionEvent ->
            when (motionEvent.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    downTime = System.currentTimeMillis()
                    downX = motionEvent.x
                    downY = motionEvent.y
                }
                MotionEvent.ACTION_UP -> {
                    if (isTapAt(motionEvent.x, motionEvent.y)) {
                        AppUtil.vibrateShort()
                        onNextStep?.invoke()
                    }
                }
            }
            // Returning true claims the gesture, so the later ACTION_UP is still delivered to this
            // listener after the down.
            return@setOnTouchListener true
        }

    }
}
