/*
 * Colors the sort popup's rows once its layout happens: the row at highlightIndex turns orange and
 * all other rows white, so an index of -1 leaves every row white. showSortMenu attaches it only
 * when the popup has not yet been laid out.
 */
package com.valvavia.sly.android.activity.society

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.valvavia.sly.android.R

class SortHighlightListener(private val highlightIndex: Int) : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int,
        oldTop: Int, oldRight: Int, oldBottom: Int) {
        // Removing itself first limits this to one run, so later layout passes do not recolor the
        // rows.
        v.removeOnLayoutChangeListener(this)
        // Only rows currently attached to the RecyclerView are counted, and their order gives the
        // index matched against highlightIndex.
        v.findViewById<RecyclerView>(R.id.recyclerView)?.children?.forEachIndexed { index, view ->
            val tvText = view.findViewById<TextView>(R.id.tv_text)
            if (highlightIndex == index) {
                tvText.setTextColor(Color.parseColor("#F56F28"))
            } else {
                tvText.setTextColor(Color.WHITE)
            }
        }
    }
}
