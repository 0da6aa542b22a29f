/*
 * Clips a GIF-capable image view to a rounded rectangle over its full bounds. The corner radius
 * comes in pixels from the RoundGifImageView styleable, or from cornerRadius set before drawing.
 */
package com.valvavia.sly.android.view.gif

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet

import com.valvavia.sly.android.R

import kotlin.jvm.JvmOverloads

import pl.droidsonroids.gif.GifImageView

class RoundGifImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : GifImageView(context, attrs, defStyleAttr) {

    var cornerRadius: Int = 0

    init {
        if (attrs !== null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.RoundGifImageView)
            // When the layout leaves this attribute out, the radius is -1.
            cornerRadius = a.getDimensionPixelSize(0, -1)
            a.recycle()
        }
    }

    override fun onDraw(canvas: Canvas) {
        val path = Path()
        path.addRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()),
            cornerRadius.toFloat(), cornerRadius.toFloat(), Path.Direction.CW)
        // The clip path is rebuilt on every draw from the current size, so a resize or radius
        // change shows on the next frame.
        canvas.clipPath(path)
        super.onDraw(canvas)
    }

}
