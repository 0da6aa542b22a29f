// Stand-in for the view size extensions of the angcyo widget library, under their shortened names: R sets a view's width, Q its height.
package com.angcyo.behavior

import android.view.View
import android.view.ViewGroup

private fun View.applySize(width: Int?, height: Int?) {
    val params = layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    if (width != null) params.width = width
    if (height != null) params.height = height
    layoutParams = params
}

fun View.R(width: Int) = applySize(width, null)

fun View.Q(height: Int) = applySize(null, height)
