/*
 * Highlights the current sort choice in the sort popup's list, either at once or after the popup's
 * first layout change, reading the activity's sortType through the companion extension.
 */
package com.valvavia.sly.android.activity.society

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.society.SocietySquareActivity.Companion.getSortType

class SquareTabSelectListener(private val activity: SocietySquareActivity) : View.OnLayoutChangeListener {

    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        // Removing itself first makes the highlight run once per popup rather than on every later
        // layout.
        v.removeOnLayoutChangeListener(this)
        markSelectedItem(v)
    }

    // Highlights the list item that matches the activity's current sort type
    fun markSelectedItem(v: View) {
        // Only rows the RecyclerView currently holds as children are marked; the row whose child
        // index equals the sort type is selected.
        v.findViewById<RecyclerView>(R.id.recyclerView)?.children?.forEachIndexed { index, view ->
            val selected = index == activity.getSortType()
            view.findViewById<TextView>(R.id.tv_text)?.isSelected = selected
            view.findViewById<ImageView>(R.id.iv_image)?.apply {
                // The icon is shown on every row; only its selected state tells the rows apart.
                visibility = View.VISIBLE
                isSelected = selected
            }
        }
    }
}
