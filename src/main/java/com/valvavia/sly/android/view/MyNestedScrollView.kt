/*
 * NestedScrollView that never scrolls by itself to reveal a focused or requested child rectangle,
 * because the computed scroll delta is always zero.
 */
package com.valvavia.sly.android.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView

class MyNestedScrollView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : NestedScrollView(context, attrs) {

    override fun computeScrollDeltaToGetChildRectOnScreen(rect: Rect?): Int {
        return 0
    }

}
