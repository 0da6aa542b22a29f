/*
 * Gives every row of the room message list 5dp of space above and below, so neighbouring rows sit
 * 10dp apart. Left and right spacing stays zero.
 */
package com.valvavia.sly.android.fragment.room

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils

class RoomInfoItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val space = SizeUtils.dp2px(5f)
        outRect.set(0, space, 0, space)
    }

}
