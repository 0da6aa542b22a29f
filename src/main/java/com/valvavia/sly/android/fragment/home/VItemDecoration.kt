/*
 * Gives every item a top inset of twelve times the fragment's mDpSize and nothing else, so the
 * first item is pushed down too.
 */
package com.valvavia.sly.android.fragment.home

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class VItemDecoration(val fragment: MobileGameAreaFragment) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        outRect.set(0, fragment.mDpSize * 12, 0, 0)
    }
}
