package com.valvavia.sly.android.extend

import android.graphics.Outline
import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View
import android.view.ViewOutlineProvider
import com.valvavia.sly.android.util.ViewUtils
import kotlin.math.roundToInt

/** Width of the design the game popups are drawn on: 360 fills the screen's short side. */
private const val DESIGN_WIDTH = 360f

private fun scaled(size: Int): Int = (size * ViewUtils.getMinSize() / DESIGN_WIDTH).roundToInt()

/** Sets this view's size, given in design units of a 360-wide screen. */
fun View.setViewSize(width: Int, height: Int) {
    val params = layoutParams ?: return
    params.width = scaled(width)
    params.height = scaled(height)
    layoutParams = params
}

/** Rounds this view's corners by [radius] design units. */
fun View.setViewRadius(radius: Int) {
    val px = scaled(radius).toFloat()
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            outline.setRoundRect(0, 0, view.width, view.height, px)
        }
    }
    clipToOutline = true
}

/** Lets touches on an area of at least [width] x [height] design units around this view reach it. */
fun View.expandTouchArea(width: Int, height: Int) {
    val parentView = parent as? View ?: return
    parentView.post {
        val rect = Rect()
        getHitRect(rect)
        val dx = ((scaled(width) - rect.width()) / 2).coerceAtLeast(0)
        val dy = ((scaled(height) - rect.height()) / 2).coerceAtLeast(0)
        rect.inset(-dx, -dy)
        parentView.touchDelegate = TouchDelegate(rect, this)
    }
}
