/*
 * Lists report reasons as selectable text rows, styled by two pieces of state that the host sets.
 * selectedPosition acts as a theme switch: the value 1 picks the dark text colors and background,
 * and any other value picks the light ones. lastPosition marks the one row drawn as selected, and
 * its starting value of -1 matches no row.
 */
package com.valvavia.sly.android.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R

class ReportTypeAdapter(layoutResId: Int, data: MutableList<String>?) :
    BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {

    private var selectedPosition = 0//背景选取
    private var lastPosition = -1//选中位置

    override fun convert(baseViewHolder: BaseViewHolder, typeName: String) {
        (baseViewHolder.itemView as? TextView)?.apply {
            setTextColor(
                resources.getColorStateList(
                    if (selectedPosition == 1) R.color.selector_report_type_color_dark else R.color.selector_report_type_color_light
                )
            )
            setBackgroundResource(if (selectedPosition == 1) R.drawable.selector_report_type_dark_bg else R.drawable.selector_report_type_bg)
            text = typeName
            // isSelected drives the selector drawables. The setters below do not refresh any rows,
            // so the caller must notify the adapter after changing either value.
            isSelected = (baseViewHolder.layoutPosition == lastPosition)
        }
    }

    fun getSelectedPosition(): Int = this.selectedPosition

    fun setSelectedPosition(mSelectedPosition: Int) {
        this.selectedPosition = mSelectedPosition
    }

    fun getLastPosition(): Int = this.lastPosition

    fun setLastPosition(lastPosition: Int) {
        this.lastPosition = lastPosition
    }
}
