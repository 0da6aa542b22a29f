/*
 * Shows a row of discussion images, each loaded by URL. When there are more than three images, it
 * overlays the total count on the third cell. The total comes in separately as sum, not from the
 * list size.
 */
package com.valvavia.sly.android.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.common.GlideImageLoader as ImageLoader

class GameDetailDiscussImageAdapter(layoutResId: Int, data: MutableList<String>?, sum: Int) :
    BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data), LoadMoreModule {

    private val imageCount: Int = sum

    override fun convert(baseViewHolder: BaseViewHolder, dataBean: String) {
        ImageLoader.instance.loadImage(
            context,
            dataBean,
            baseViewHolder.getView(R.id.item_img)
        )

        // Example: sum 5 shows "5" on position 2 only, while sum 3 or fewer shows no count. Both
        // branches set visibility because the view is recycled, and INVISIBLE keeps the label's
        // space.
        if (imageCount > 3 && baseViewHolder.adapterPosition == 2) {
            baseViewHolder.getView<TextView>(R.id.item_sum).visibility = View.VISIBLE
        } else {
            baseViewHolder.getView<TextView>(R.id.item_sum).visibility = View.INVISIBLE
        }
        baseViewHolder.getView<TextView>(R.id.item_sum).text = imageCount.toString()

    }

}
