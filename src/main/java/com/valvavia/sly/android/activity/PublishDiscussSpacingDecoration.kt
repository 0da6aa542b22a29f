package com.valvavia.sly.android.activity

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils

/**
 * Offsets are looked up through the constructor's RecyclerView, not the parent passed to
 * getItemOffsets.
 */
class PublishDiscussSpacingDecoration(private val recyclerView: RecyclerView) : RecyclerView.ItemDecoration() {
    
    // 12dp on the left of every item, and also on the right of the last one
    val spacing: Int = SizeUtils.dp2px(12f)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = recyclerView.getChildAdapterPosition(view)
        val spacing = spacing
        outRect.set(
            spacing,
            0,
            if (position == (parent.adapter?.itemCount ?: 0) - 1) spacing else 0,
            0
        )
    }
}
