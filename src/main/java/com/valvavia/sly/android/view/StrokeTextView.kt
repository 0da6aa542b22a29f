/*
 * Draws outlined text by keeping a second, detached TextView whose paint strokes the glyphs, then
 * drawing it under this view's normal filled text. The inner view is built from the same
 * attributes. Measure, layout, padding, layout params and text are forwarded to it so it keeps the
 * same size and content. Stroke color and width come from the StrokeTextView styleable, and
 * setStrokeColor can change the color later.
 */
package com.valvavia.sly.android.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import com.valvavia.sly.android.R

class StrokeTextView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatTextView(context, attributeSet, defStyleAttr) {

    private var strokeView: TextView? = null

    init {
        strokeView = TextView(context, attributeSet, defStyleAttr)
        applyAttributes(attributeSet)
    }

    fun syncInnerView() {
        // The superclass constructor can call setText before init assigns strokeView, so a null
        // here is expected and skipped.
        if (strokeView == null) return
        if (TextUtils.isEmpty(text)) {
            // Hidden when there is no text, which makes onDraw skip it.
            strokeView?.visibility = INVISIBLE
            return
        }
        strokeView?.visibility = VISIBLE
        // The inner view shares this view's attributes, so a background from them would be drawn
        // twice. Clearing it leaves only the outlined glyphs.
        strokeView?.setBackgroundResource(0)
        if (strokeView?.text == null || strokeView?.text != text) {
            strokeView?.text = text
        }
    }

    fun applyAttributes(attributeSet: AttributeSet?) {
        try {
            val obtainStyledAttributes = context.obtainStyledAttributes(
                attributeSet, R.styleable.StrokeTextView
            )
            // Index 0 is the stroke color (default yellow) and index 1 is the stroke width in
            // pixels (default 0).
            val color = obtainStyledAttributes.getColor(0, Color.YELLOW)
            val dimension = obtainStyledAttributes.getDimension(1, 0.0f)
            val paint = strokeView?.paint
            paint?.strokeWidth = dimension
            paint?.style = Paint.Style.STROKE
            paint?.isAntiAlias = true
            strokeView?.setTextColor(color)
            // Gravity, typeface and letter spacing are copied only once, at construction. Later
            // changes to this view do not reach the outline.
            strokeView?.gravity = gravity
            strokeView?.typeface = typeface
            strokeView?.letterSpacing = letterSpacing
            obtainStyledAttributes.recycle()
        } catch (e: Exception) {
        }
    }

    override fun onDraw(canvas: Canvas) {
        // The outline is drawn first and the normal text on top of it, so the fill covers the
        // stroke where they overlap.
        if (strokeView != null && strokeView?.visibility == VISIBLE) strokeView?.draw(canvas)
        super.onDraw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        strokeView?.layout(left, top, right, bottom)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Text is synced here as well as in setText, with a redraw posted if it changed. The inner
        // view is then measured with the same specs.
        if (strokeView?.text == null || strokeView?.text != text) {
            strokeView?.text = text
            postInvalidate()
        }
        strokeView?.measure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun setLayoutParams(layoutParams: ViewGroup.LayoutParams) {
        super.setLayoutParams(layoutParams)
        strokeView?.layoutParams = layoutParams
    }

    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        super.setPadding(left, top, right, bottom)
        strokeView?.setPadding(left, top, right, bottom)
    }

    fun setStrokeColor(colorInt: Int) {
        strokeView?.setTextColor(colorInt)
        requestLayout()
    }

    override fun setText(charSequence: CharSequence?, bufferType: TextView.BufferType) {
        super.setText(charSequence, bufferType)
        syncInnerView()
    }
}
