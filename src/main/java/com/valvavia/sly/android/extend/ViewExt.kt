package com.valvavia.sly.android.extend

import android.content.Context
import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import com.blankj.utilcode.util.ClickUtils
import com.valvavia.sly.android.util.ViewUtils
import kotlin.math.roundToInt

/** A size of the 360-wide design, in pixels of this screen (its short side is 360 wide). */
private fun designPx(value: Int): Int = (ViewUtils.minSize / 360f * value).roundToInt()

/** Sizes the view to [width] x [height] of the 360-wide design, scaled to the screen. */
fun View.setViewSizeByRatio(width: Int, height: Int) {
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

/** Widens the view's touch area by [width] and [height] of the 360-wide design, half on each side. */
fun View.expandTouchArea(width: Int, height: Int) {
    val w = designPx(width) / 2
    val h = designPx(height) / 2
    ClickUtils.expandClickArea(this, h, w, w, h)
}

/** A confirm dialog: [onOk] runs when the user confirms. */
fun Context.dialog(title: String, msg: String, onOk: () -> Unit) = showConfirmDialog(title, msg, onClickOk = onOk)
