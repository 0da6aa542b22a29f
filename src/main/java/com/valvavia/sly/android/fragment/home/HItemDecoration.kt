/*
 * Gives every item in a RecyclerView a left inset of twelve times the fragment's mDpSize and no
 * other offset. With mDpSize at 3, that is 36 px.
 */
package com.valvavia.sly.android.fragment.home

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class HItemDecoration(val fragment: MobileGameAreaFragment) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        outRect.set(fragment.mDpSize * 12, 0, 0, 0)
    }
}
