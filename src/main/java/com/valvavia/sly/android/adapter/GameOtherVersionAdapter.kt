/*
 * Shows each Category's name in item_text and skips rows whose layout has no such view.
 * LoadMoreModule gives this list the library's load-more support.
 */
package com.valvavia.sly.android.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.Category

class GameOtherVersionAdapter(layoutResId: Int,
                              data: MutableList<Category>,
) :
    BaseQuickAdapter<Category, BaseViewHolder>(layoutResId,data), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: Category) {
        holder.getViewOrNull<TextView>(R.id.item_text)?.text = item.name
    }
}
