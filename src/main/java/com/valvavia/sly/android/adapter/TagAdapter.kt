/*
 * Renders a list of tag strings as chips, applying the same background drawable and text color to
 * every chip.
 */
package com.valvavia.sly.android.adapter

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R

class TagAdapter(
    layoutResId: Int, data: MutableList<String>?,
    @DrawableRes val backgroundRes: Int, @ColorInt val textColor: Int
) :
    BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data), LoadMoreModule {

    override fun convert(baseViewHolder: BaseViewHolder, tag: String) {
        baseViewHolder.setText(R.id.item_name, tag)
        baseViewHolder.setBackgroundResource(R.id.item_name, backgroundRes)
        baseViewHolder.setTextColor(R.id.item_name, textColor)
    }
}
