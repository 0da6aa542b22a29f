package com.valvavia.sly.android.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import kotlin.math.min

/**
 * A disc filled clockwise from the top in proportion to its progress out of [max] (60: the seconds
 * of an invite's window).
 */
class PieProgressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var max = 60f
    private var progress = 0f
    private var animator: ValueAnimator? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val oval = RectF()

    fun getProgress(): Float = progress

    /** Sets the progress (kept within 0..[max]), moving to it over a short animation when [animate]. */
    fun setProgress(value: Float, animate: Boolean) {
        animator?.cancel()
        val target = value.coerceIn(0f, max)
        if (animate) {
            animator = ValueAnimator.ofFloat(progress, target).apply {
                addUpdateListener {
                    progress = it.animatedValue as Float
                    invalidate()
                }
                start()
            }
        } else {
            progress = target
            invalidate()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val size = min(width - paddingLeft - paddingRight, height - paddingTop - paddingBottom).toFloat()
        if (size <= 0f || max <= 0f) return
        val left = paddingLeft + (width - paddingLeft - paddingRight - size) / 2
        val top = paddingTop + (height - paddingTop - paddingBottom - size) / 2
        oval.set(left, top, left + size, top + size)
        canvas.drawArc(oval, -90f, 360f * progress / max, true, paint)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator?.cancel()
    }
}
