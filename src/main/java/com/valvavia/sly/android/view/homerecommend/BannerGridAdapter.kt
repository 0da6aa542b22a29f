/*
 * Fills each grid cell from one section entry. The image is loaded into the cell's image view
 * through GlideImageLoader, and the entry's title goes into its text view.
 */
package com.valvavia.sly.android.view.homerecommend

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.StBaseAdapter
import com.valvavia.sly.android.bean.SectionImageBean.SectionBean
import com.valvavia.sly.android.common.GlideImageLoader

class BannerGridAdapter (private val hostContext: Context) : StBaseAdapter<SectionBean,
    BaseViewHolder>(R.layout.item_view_banner_grid, null) {

    /**
     * Stays empty until TopBannerView2 sets it when it first attaches this adapter. The click
     * listener passes it on as the page key.
     */
    var sectionKey = ""

    override fun convert(holder: BaseViewHolder, item: SectionBean) {
        GlideImageLoader.getInstance().loadImage(hostContext, item.image, holder.getViewOrNull<ImageView>(R.id.image))
        holder.getViewOrNull<TextView>(R.id.des)?.text = item.title
    }
}
