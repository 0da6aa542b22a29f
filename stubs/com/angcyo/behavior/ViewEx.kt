// Stand-in for the angcyo widget library's view size extensions under their shortened names: R sets a
// view's layout width, Q its layout height.
package com.angcyo.behavior

import android.view.View

fun View.R(width: Int) {
    val params = layoutParams ?: return
    params.width = width
    layoutParams = params
}

fun View.Q(height: Int) {
    val params = layoutParams ?: return
    params.height = height
    layoutParams = params
}
