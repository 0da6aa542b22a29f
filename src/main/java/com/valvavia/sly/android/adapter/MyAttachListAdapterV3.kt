/*
 * Shows each string of the list as the text of its row. Nothing else in the layout is bound.
 */
package com.valvavia.sly.android.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R

class MyAttachListAdapterV3(layoutResId: Int, data: MutableList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.getView<TextView>(R.id.item_tv).apply {
            text = item
        }
    }

    fun onChildClick(view: View, i: Int, index: Int) {}
}
