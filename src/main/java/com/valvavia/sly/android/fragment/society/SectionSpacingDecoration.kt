/*
 * Gives each row a top gap of 16 units above adapter position 0 and 25 units above every other
 * row, with no left, right or bottom offset.
 */
package com.valvavia.sly.android.fragment.society

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SectionSpacingDecoration(private val recyclerView: RecyclerView, private val unit: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, if (recyclerView.getChildAdapterPosition(view) == 0) 16 * unit else 25 * unit, 0, 0)
    }
}
