/*
 * Adds spacing around RecyclerView items based on the layout manager. Grid and staggered-grid
 * items go through computeGridOffsets with their column. Linear lists get spacing only along their
 * scrolling axis. includeEdge decides whether spacing also appears before the first item or row,
 * after every item, and on the outer columns. Any other layout manager gets no offsets.
 */
package com.valvavia.sly.android.view

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * description: 用于RecyclerView的通用网格布局间距装饰器，自动计算使行间距固定，列之间间距平均，适用于LinearLayoutManager、GridLayoutManager和StaggeredGridLayoutManager。
 */
class SpacingDecoration(
    private val horizontalSpacing: Int = 0, private val verticalSpacing: Int = 0, private val includeEdge: Boolean = false
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        val position = parent.getChildAdapterPosition(view)
        val layoutManager = parent.layoutManager

        when (layoutManager) {
            is GridLayoutManager -> {
                val spanCount = layoutManager.spanCount
                // position modulo spanCount matches the real column only when every item takes one
                // span.
                val column = position % spanCount
                computeGridOffsets(outRect, position, column, spanCount)
            }

            is StaggeredGridLayoutManager -> {
                val spanCount = layoutManager.spanCount
                val params = view.layoutParams as StaggeredGridLayoutManager.LayoutParams
                // The staggered layout manager places items itself, so the column comes from the
                // item's own spanIndex, not from its position.
                val column = params.spanIndex
                computeGridOffsets(outRect, position, column, spanCount)
            }

            is LinearLayoutManager -> {
                // A vertical list sets only top and bottom and ignores horizontalSpacing. The
                // horizontal branch does the same with left and right. Without includeEdge, every
                // item except the first gets leading spacing.
                if (layoutManager.orientation == LinearLayoutManager.VERTICAL) {
                    if (includeEdge) {
                        if (position == 0) {
                            outRect.top = verticalSpacing
                        }
                        outRect.bottom = verticalSpacing
                    } else {
                        if (position > 0) {
                            outRect.top = verticalSpacing
                        }
                    }
                } else {
                    if (includeEdge) {
                        if (position == 0) {
                            outRect.left = horizontalSpacing
                        }
                        outRect.right = horizontalSpacing
                    } else {
                        if (position > 0) {
                            outRect.left = horizontalSpacing
                        }
                    }
                }
            }
        }
    }

    /**
     * 计算网格布局的偏移量
     */
    fun computeGridOffsets(outRect: Rect, position: Int, column: Int, spanCount: Int) {
        if (includeEdge) {
            // Each column gets left plus right equal to horizontalSpacing*(spanCount+1)/spanCount,
            // and the facing sides of neighbours add up to horizontalSpacing. Example with spacing
            // 30 and 3 columns: left is 30,20,10 and right is 10,20,30. Integer division can round
            // these values down.
            outRect.left = horizontalSpacing * (spanCount - column) / spanCount
            outRect.right = horizontalSpacing * (column + 1) / spanCount

            // Only the first row (positions below spanCount) gets top spacing. Every item gets
            // bottom spacing, which also fills the gaps between rows.
            if (position < spanCount) {
                outRect.top = verticalSpacing
            }
            outRect.bottom = verticalSpacing
        } else {
            // The outer edges get zero, and every column gives up the same total,
            // horizontalSpacing*(spanCount-1)/spanCount. Example with spacing 30 and 3 columns:
            // left is 0,10,20 and right is 20,10,0, so each gap is 30.
            outRect.left = horizontalSpacing * column / spanCount
            outRect.right = horizontalSpacing * (spanCount - 1 - column) / spanCount

            // Only rows after the first get top spacing, so there is no spacing above the first
            // row or below the last.
            if (position >= spanCount) {
                outRect.top = verticalSpacing
            }
        }
    }

}
