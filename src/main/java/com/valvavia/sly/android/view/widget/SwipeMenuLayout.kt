package com.valvavia.sly.android.view.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A row whose menu lies beyond its right edge and is shown by scrolling the row to the left;
 * closeMenu() scrolls it back.
 */
class SwipeMenuLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    fun closeMenu() {
        scrollTo(0, 0)
    }
}
