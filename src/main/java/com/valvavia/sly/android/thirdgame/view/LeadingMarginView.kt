/*
 * Span that draws a View in the leading margin of a paragraph's first line, such as an icon placed
 * before text. The constructor measures and lays out the view once, so getLeadingMargin reserves
 * its measured width and drawLeadingMargin draws it there. Later lines get no margin.
 */
package com.valvavia.sly.android.thirdgame.view

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.LeadingMarginSpan
import android.view.View
import android.view.ViewGroup

class LeadingMarginView(private val view: View, width: Int = 0, height: Int = 0) : LeadingMarginSpan {

    init {
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT)
        // An exact size needs both dimensions positive; otherwise the view keeps its natural size.
        if (width > 0 && height > 0) {
            val w = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
            val h = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
            view.measure(w, h)
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        } else {
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        }
    }

    override fun getLeadingMargin(first: Boolean): Int = if (first) view.measuredWidth else 0

    override fun drawLeadingMargin(
        c: Canvas,
        p: Paint?,
        x: Int,
        dir: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence?,
        start: Int,
        end: Int,
        first: Boolean,
        layout: Layout?
    ) {
        if (!first) return

        p?.fontMetrics?.run {
            // centre the view vertically on the text line
            val wm = (descent + baseline + baseline + ascent)/2f - view.measuredHeight / 2f
            c.save()
            // In right-to-left text x is the right edge, so the view shifts left by its width.
            c.translate((if (dir < 0) x - view.measuredWidth else x).toFloat(), wm)
            view.draw(c)
            c.restore()
        }
    }

}
