/*
 * Binds the hot-games strip. Each cell gets its cover, name and is_sub flag, then margins based on
 * its position. The result is 12dp at both ends of the strip and 8dp gaps between cells.
 */
package com.valvavia.sly.android.adapter

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.HomeBean
import app.common.tools.util.DensityUtils as DensityUtil
import com.valvavia.sly.android.common.GlideImageLoader as ImageLoader

class HomeHotAdapter(layoutResId: Int, data: MutableList<HomeBean.HotGamesBean>?) :
    BaseQuickAdapter<HomeBean.HotGamesBean, BaseViewHolder>(layoutResId, data), LoadMoreModule {

    override fun convert(baseViewHolder: BaseViewHolder, dataBean: HomeBean.HotGamesBean) {
        ImageLoader.instance.loadImage(
            context,
            dataBean.image,
            baseViewHolder.getView(R.id.item_img)
        )
        baseViewHolder.setText(R.id.item_name, dataBean.name)
        if (!dataBean.is_sub) {
            baseViewHolder.getView<ImageView>(R.id.item_flag).visibility = View.GONE
        } else {
            baseViewHolder.getView<ImageView>(R.id.item_flag).visibility = View.VISIBLE
        }
        val fl = baseViewHolder.getView<FrameLayout>(com.valvavia.iyoucloud.R.id.fl_main)
        // The cast requires fl_main to be the item's root, laid out directly by the RecyclerView.
        // Params from any other parent would throw here.
        val param = fl.layoutParams as RecyclerView.LayoutParams
        // Example with three items: position 0 gets start 12dp and end 8dp, position 1 gets 0 and
        // 8dp, and position 2 gets 0 and 12dp. A single item gets 12dp on both sides.
        if (baseViewHolder.adapterPosition == 0) {
            param.marginStart = DensityUtil.dpToPx(12f)
        } else {
            param.marginStart = 0
        }

        if (baseViewHolder.adapterPosition == itemCount - 1) {
            param.marginEnd = DensityUtil.dpToPx(12f)
        } else {
            param.marginEnd = DensityUtil.dpToPx(8f)
        }

        // Assigning the params back makes the view lay out again with the changed margins.
        baseViewHolder.getView<FrameLayout>(com.valvavia.iyoucloud.R.id.fl_main).layoutParams = param
    }

}
