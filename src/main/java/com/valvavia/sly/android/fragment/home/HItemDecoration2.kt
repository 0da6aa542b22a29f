/*
 * Spaces a horizontal row of items using the fragment's mDpSize, padding both ends of the row more
 * than the gaps between items.
 */
package com.valvavia.sly.android.fragment.home

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class HItemDecoration2(val fragment: MobileGameAreaFragment) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val itemPosition = parent.getChildAdapterPosition(view)

        val dp = fragment.mDpSize
        // The first item gets a wider leading gap, the last one a trailing gap
        val fd = if (itemPosition == 0) {
            dp * 12
        } else dp * 10


        // With mDpSize 3 and five items, position 0 gets left 36, positions 1 to 4 get left 30,
        // and position 4 also gets right 36.
        outRect.set(
            fd,
            0,
            if (itemPosition == (parent.adapter?.itemCount ?: 0) - 1) fragment.mDpSize * 12 else 0,
            0
        )
    }
}
