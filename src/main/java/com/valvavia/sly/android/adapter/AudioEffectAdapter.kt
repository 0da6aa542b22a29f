/*
 * Shows each audio effect name as a TextView row and marks selected the one whose layout position
 * equals lastPosition, which the caller sets and then refreshes.
 */
package com.valvavia.sly.android.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class AudioEffectAdapter : BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * -1 matches no position, so nothing is selected at first.
     */
    var lastPosition = -1

    constructor(layoutResId: Int, data: MutableList<String>?) : super(layoutResId, data)

    /**
     * Each row's root view must be a TextView, or the casts throw.
     */
    override fun convert(baseViewHolder: BaseViewHolder, typeName: String) {
        (baseViewHolder.itemView as TextView).text = typeName
        (baseViewHolder.itemView as TextView).isSelected = baseViewHolder.layoutPosition == lastPosition
    }
}
