/*
 * Gives every RecyclerView item 5dp of space above and below, converted to pixels for the device
 * density, with no horizontal offset.
 */
package com.valvavia.sly.android.activity.room

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils

class ItemSpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val margin = SizeUtils.dp2px(5f)
        outRect.set(0, margin, 0, margin)
    }
}
