package com.valvavia.sly.android.extend

import android.content.Context
import android.graphics.Outline
import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View
import android.view.ViewOutlineProvider
import com.valvavia.sly.android.util.ViewUtils
import kotlin.math.roundToInt

/** A size of the 360-wide design, in pixels of this screen (its short side is 360 wide). */
private fun designPx(value: Int): Int = (ViewUtils.minSize / 360f * value).roundToInt()

/** Sizes the view to [width] x [height] of the 360-wide design, scaled to the screen. */
fun View.setViewSize(width: Int, height: Int) {
    val params = layoutParams ?: return
    params.width = designPx(width)
    params.height = designPx(height)
    layoutParams = params
}

/** Rounds the view's corners by [radius] of the 360-wide design. */
fun View.setViewRadius(radius: Int) {
    val r = designPx(radius).toFloat()
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) = outline.setRoundRect(0, 0, view.width, view.height, r)
    }
    clipToOutline = true
}

/** Lets touches on an area of at least [width] x [height] of the 360-wide design around the view reach it. */
fun View.expandTouchArea(width: Int, height: Int) {
    val parentView = parent as? View ?: return
    parentView.post {
        val rect = Rect()
        getHitRect(rect)
        rect.inset(-((designPx(width) - rect.width()) / 2).coerceAtLeast(0), -((designPx(height) - rect.height()) / 2).coerceAtLeast(0))
        parentView.touchDelegate = TouchDelegate(rect, this)
    }
}

/** A confirm dialog: [onOk] runs when the user confirms. */
fun Context.dialog(title: String, msg: String, onOk: () -> Unit) = showConfirmDialog(title, msg, onClickOk = onOk)
