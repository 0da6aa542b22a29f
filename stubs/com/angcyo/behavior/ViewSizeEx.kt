// Stand-in for the size extensions of the angcyo widget library (known to the callers as
// com.angcyo.behavior.R and Q): set a view's layout width or height in pixels.
package com.angcyo.behavior

import android.view.View
import android.view.ViewGroup

/** Sets the view's layout width to [width] px. */
fun View.R(width: Int) {
    layoutParams = (layoutParams ?: ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)).also { it.width = width }
}

/** Sets the view's layout height to [height] px. */
fun View.Q(height: Int) {
    layoutParams = (layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height)).also { it.height = height }
}
