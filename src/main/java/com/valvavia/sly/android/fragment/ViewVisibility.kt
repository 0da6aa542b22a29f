package com.valvavia.sly.android.fragment

import android.view.View

/** Shows the view when [visible] holds, else removes it from the layout. */
fun View.visibleOrGone(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** Hides the view but keeps its space. */
fun View.invisible() {
    visibility = View.INVISIBLE
}
