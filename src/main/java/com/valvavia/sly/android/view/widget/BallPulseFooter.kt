/*
 * Draws a refresh footer of three circles in a row, where one ball at a time, picked by
 * PulseState.index, rises and falls in the animating color while the others stay in the normal
 * color. dispatchDraw derives the motion from the time elapsed since mStartTime and keeps calling
 * invalidate while mIsStarted is true, so onStartAnimator starts the loop and onFinish ends it. A
 * color set by an XML attribute or a with-method sets its manual flag, and setPrimaryColors then
 * leaves that color alone. The constructor posts a start, so the pulse runs before any refresh.
 */
package com.valvavia.sly.android.view.widget

import android.animation.TimeInterpolator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.annotation.ColorInt
import androidx.core.graphics.ColorUtils
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.footer.ball.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.simple.SimpleComponent
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import kotlin.math.max
import kotlin.math.min
import com.scwang.smart.refresh.layout.util.SmartUtil

@Suppress("unused")
class BallPulseFooter @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null) :
    SimpleComponent(context, attrs, 0), RefreshFooter {
    var mManualNormalColor = false
    var mManualAnimationColor = false
    var mPaint: Paint
    var mNormalColor = Color.parseColor("#ffd8d8d8")
    var mAnimatingColor = Color.parseColor("#ff9d9d9d")
    var mCircleSpacing = 0f
    var mStartTime: Long = 0
    /**
     * Length of one rise or one fall; a ball needs two such periods, 400 ms in all, before the
     * next ball takes over.
     */
    private val animationDuration = 200L
    var mInterpolator: TimeInterpolator = AccelerateDecelerateInterpolator()
    /**
     * Kept across draw passes; holds which ball is active and whether it is on its way down.
     */
    private val pulseState = PulseState()
    var mIsStarted = false

    init {
        setMinimumHeight(SmartUtil.dp2px(60f))
        val ta = context!!.obtainStyledAttributes(attrs, R.styleable.BallPulseFooter)
        mPaint = Paint()
        mPaint.color = Color.WHITE
        mPaint.style = Paint.Style.FILL
        mPaint.isAntiAlias = true
        // Styleable indices: 0 animating color, 1 spinner style, 2 normal color
        mSpinnerStyle = SpinnerStyle.Translate
        // When the attribute is absent, this falls back to the ordinal of SpinnerStyle.Translate.
        mSpinnerStyle = SpinnerStyle.values[ta.getInt(1, mSpinnerStyle.ordinal)]
        if (ta.hasValue(2)) {
            withNormalColor(ta.getColor(2, 0))
        }
        if (ta.hasValue(0)) {
            withAnimatingColor(ta.getColor(0, 0))
        }
        ta.recycle()
        // Gap between balls, used by dispatchDraw for both the radius and the ball positions.
        mCircleSpacing = SmartUtil.dp2px(3f).toFloat()
        // Runs later on the UI thread. onStartAnimator ignores its arguments, so a new layout instance is enough
        // to start the pulse.
        post {
            val refreshLayout = SmartRefreshLayout(context)
            this@BallPulseFooter.onStartAnimator(refreshLayout, 0, 0)
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        val width = width
        val height = height
        val circleSpacing = mCircleSpacing
        // Three diameters and two gaps must fit in the shorter side: a 1080×180 view with 9 px
        // spacing gives radius (180 − 18) / 6 = 27 and first center 540 − 63 = 477, so the centers
        // sit at 477, 540 and 603.
        val radius = (Math.min(width, height) - circleSpacing * 2) / 6
        val x = width / 2f - (radius * 2 + circleSpacing)
        val y = height / 2f
        val endTime = System.currentTimeMillis()
        for (i in 0..2) {
            val duration = endTime - mStartTime
            // Integer division gives the number of the current 200 ms period, e.g. 500 ms elapsed
            // is period 2.
            val fraction = duration / animationDuration
            // Each animation period toggles the direction; a full up/down cycle moves to the next ball
            if (pulseState.time != fraction) {
                // Only the first ball of a pass sees a new period; the other two find time already
                // equal and skip the update.
                pulseState.time = fraction
                if (!pulseState.downing) {
                    pulseState.downing = true
                } else {
                    pulseState.downing = false
                    pulseState.index++
                }
            }
            var scale = 0f
            if (duration > 0) {
                // Progress within the current period, from 0 to just under 1; 500 ms gives 100 /
                // 200 = 0.5.
                scale = (duration % animationDuration) * 1f / animationDuration
            }
            scale = mInterpolator.getInterpolation(scale)
            canvas.save()
            val translateX: Float = x + radius * 2 * i + circleSpacing * i
            // Wraps the active ball back to the first after the third.
            pulseState.index = pulseState.index % 3
            var pI: Float
            // Rising uses the eased progress directly and falling uses its complement, so the lift
            // goes 0 → 2·radius → 0 over two periods.
            if (pulseState.downing) {
                pI = 1 - scale
            } else {
                pI = scale
            }
            pulseState.y = pI * radius * 2
            // Only the active ball is lifted, clamped between 0 and one diameter above the center
            // line.
            val translateY: Float =
                y - (if (pulseState.index == i) min(radius * 2, max(0f, pulseState.y)) else 0f)
            if (pulseState.index == i) {
                mPaint.color = mAnimatingColor
            } else {
                mPaint.color = mNormalColor
            }
            canvas.translate(translateX, translateY)
            canvas.drawCircle(0f, 0f, radius.toFloat(), mPaint)
            canvas.restore()
        }
        super.dispatchDraw(canvas)
        // Each draw requests the next frame while started, which keeps the pulse moving.
        if (mIsStarted) {
            invalidate()
        }
    }

    override fun onStartAnimator(layout: RefreshLayout, height: Int, maxDragHeight: Int) {
        // Returns early when already running, so a later refresh does not reset the start time set
        // by the posted start.
        if (mIsStarted) return
        invalidate()
        mStartTime = System.currentTimeMillis()
        mIsStarted = true
        mPaint.color = mAnimatingColor
    }

    override fun onFinish(layout: RefreshLayout, success: Boolean): Int {
        // Clearing the flag ends the invalidate loop in dispatchDraw after the next frame.
        mIsStarted = false
        mStartTime = 0
        mPaint.color = mNormalColor
        return 0
    }

    @Deprecated("只由框架调用\n      使用者使用 {@link RefreshLayout#setPrimaryColorsId(int...)}")
    override fun setPrimaryColors(@ColorInt vararg colors: Int) {
        // With two or more colors, the first becomes the animating color and the second the normal
        // color; with one color, the normal color is translucent white composited over it.
        if (!mManualAnimationColor) {
            if (colors.size > 1) {
                withAnimatingColor(colors[0])
            }
            mManualAnimationColor = false
        }
        if (!mManualNormalColor) {
            if (colors.size > 1) {
                @ColorInt val color: Int = colors[1]
                withNormalColor(color)
            } else if (colors.isNotEmpty()) {
                withNormalColor(ColorUtils.compositeColors(0x99ffffff.toInt(), colors[0]))
            }
            mManualNormalColor = false
        }
    }

    fun withAnimatingColor(color: Int): BallPulseFooter {
        mAnimatingColor = color
        mManualAnimationColor = true
        // The paint is changed only when its current role matches, and dispatchDraw sets the color
        // per ball anyway.
        if (mIsStarted) {
            mPaint.color = color
        }
        return this
    }

    fun withNormalColor(color: Int): BallPulseFooter {
        mNormalColor = color
        mManualNormalColor = true
        if (!mIsStarted) {
            mPaint.color = color
        }
        return this
    }

    fun withSpinnerStyle(style: SpinnerStyle): BallPulseFooter {
        mSpinnerStyle = style
        return this
    }

    /**
     * index is the active ball, y its lift in pixels, downing its direction, and time the last
     * period number seen by dispatchDraw.
     */
    data class PulseState(
        var index: Int = 0,
        var y: Float = 0f,
        var downing: Boolean = false,
        var time: Long = 0
    ) {
        override fun toString(): String = "P(index=$index, y=$y, downing=$downing, time=$time)"
    }
}
