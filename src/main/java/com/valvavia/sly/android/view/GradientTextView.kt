/*
 * Draws its text in two colours split across the view's width, with a progress value deciding how
 * much of the width shows the end colour. Two paints built once at construction hold the start and
 * end colours. onDraw computes a vertically centred baseline and, depending on orientation, draws
 * the same string several times through different clip rectangles so each region shows one paint.
 * startGradientAnimation moves currentProgress from 0 to 1 over time, and the property's setter
 * triggers each redraw.
 */
package com.valvavia.sly.android.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.valvavia.sly.android.R
import kotlin.jvm.JvmOverloads

class GradientTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val startPaint: Paint
    private val endPaint: Paint
    /**
     * Fraction of the width given to the end colour; onDraw uses width times this as the split, so
     * values outside 0 to 1 place the split beyond the view. Setting it invalidates the view.
     */
    var currentProgress = 0f
        set(value) {
            field = value
            invalidate()
        }
    var orientation = Orientation.LEFT_TO_RIGHT

    /**
     * Recomputed on every onDraw from the start paint's font metrics.
     */
    private var baselineY = 0

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.GradientTextView)
        // Styleable values are read by index: index 1 gives the start colour, default black, and
        // index 0 the end colour, default red.
        val startColor = typedArray.getColor(1, Color.BLACK)
        val endColor = typedArray.getColor(0, Color.RED)
        typedArray.recycle()

        // Paints are built after the TextView constructor has run, so they capture text size and
        // boldness as of construction; later changes to those are not copied into these paints.
        startPaint = createTextPaint(startColor)
        endPaint = createTextPaint(endColor)
    }

    // 提取绘制文本的公共方法
    private fun drawClippedText(canvas: Canvas, left: Float, right: Float, paint: Paint) {
        canvas.save()
        // Only the left clip edge is shifted by paddingLeft; the text is always drawn from
        // paddingLeft on the same baseline, so every call paints the same string and only the
        // visible region differs.
        canvas.clipRect(left + paddingLeft, 0f, right, height.toFloat())
        canvas.drawText(
            text.toString(), paddingLeft.toFloat(), baselineY.toFloat(), paint
        )
        canvas.restore()
    }

    private fun createTextPaint(color: Int): Paint {
        val paint = Paint()
        paint.color = color
        paint.isAntiAlias = true
        paint.isDither = true
        paint.textSize = textSize
        // A bold typeface is replaced by the default bold face; any other face leaves the paint's
        // default typeface.
        if (typeface.isBold) {
            paint.typeface = Typeface.DEFAULT_BOLD
        }
        return paint
    }

    fun startGradientAnimation(orientation: Orientation, duration: Long) {
        // Each call starts a new animator without stopping earlier ones, so overlapping calls all
        // write currentProgress; orientation is reassigned on every frame.
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.duration = duration
        animator.addUpdateListener { animation ->
            val value = animation.animatedValue as Float
            this.orientation = orientation
            currentProgress = value
        }
        animator.start()
    }

    /**
     * super.onDraw is not called, so the text is painted only through the two paints below.
     */
    override fun onDraw(canvas: Canvas) {
        val split = width * currentProgress

        // 计算基线 y 坐标
        val fontMetrics = startPaint.fontMetricsInt
        // Centres the font's top-to-bottom box vertically, shifted by half the padding difference,
        // using integer division. Example: top -40, bottom 10, height 100, no padding gives 25 -
        // 10 + 50 = 65, so the glyph box spans 25 to 75.
        baselineY =
            (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom + height / 2 + paddingTop / 2 - paddingBottom / 2

        when (orientation) {
            Orientation.LEFT_TO_RIGHT -> {
                drawClippedText(canvas, 0f, split, endPaint)
                drawClippedText(canvas, split, width.toFloat(), startPaint)
            }

            Orientation.INNER_TO_OUTER -> {
                // Example: width 200 and progress 0.5 give split 100, so the end colour covers 50
                // to 150 and the start colour the two outer strips.
                drawClippedText(canvas, (width - split) / 2, (width + split) / 2, endPaint)
                drawClippedText(canvas, 0f, (width - split) / 2, startPaint)
                drawClippedText(canvas, (width + split) / 2, width.toFloat(), startPaint)
            }

            Orientation.RIGHT_TO_LEFT -> {
                drawClippedText(canvas, width - split, width.toFloat(), endPaint)
                drawClippedText(canvas, 0f, width - split, startPaint)
            }

            Orientation.RIGHT_TO_LEFT_FROM_NONE -> {
                drawClippedText(canvas, width - split, width.toFloat(), endPaint)
                // The start-colour clip here has its left edge past its right edge, as in the next
                // branch, so text shows only where the end colour has already spread.
                drawClippedText(canvas, width.toFloat(), width - split, startPaint)
            }

            Orientation.LEFT_TO_RIGHT_FORM_NONE -> {
                drawClippedText(canvas, 0f, split, endPaint)
                drawClippedText(canvas, split, 0f, startPaint)
            }
        }
    }

    /** Where the end colour starts and which way it spreads as the progress grows. */
    enum class Orientation {
        LEFT_TO_RIGHT,
        INNER_TO_OUTER,
        RIGHT_TO_LEFT,
        RIGHT_TO_LEFT_FROM_NONE,
        LEFT_TO_RIGHT_FORM_NONE
    }
}
