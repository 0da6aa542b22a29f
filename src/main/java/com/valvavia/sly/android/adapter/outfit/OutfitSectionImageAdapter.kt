/*
 * Shows each section image in a banner as a rounded, center-cropped image that fills the banner
 * area. Holders are built in code rather than from a layout. Images are loaded through
 * GlideImageLoader from each bean's image field whenever a page is bound.
 */
package com.valvavia.sly.android.adapter.outfit

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.makeramen.roundedimageview.RoundedImageView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.SectionImageBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.youth.banner.adapter.BannerAdapter

class OutfitSectionImageAdapter(banners: List<SectionImageBean.SectionBean>) : BannerAdapter<SectionImageBean.SectionBean, OutfitSectionImageAdapter.ImageHolder>(banners) {
    /**
     * bean may be null; its null image is then passed straight to the loader.
     */
    override fun onBindView(
        holder: ImageHolder,
        bean: SectionImageBean.SectionBean?,
        position: Int,
        size: Int,
    ) {
        //图片加载自己根据自己的逻辑实现
        GlideImageLoader.getInstance().load(holder.itemView.context, bean?.image, holder.imageView)
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        val view = RoundedImageView(parent.context)
        // The corner radius comes from the banner_radius dimension.
        view.cornerRadius = parent.resources.getDimension(R.dimen.banner_radius)
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        view.scaleType = ImageView.ScaleType.CENTER_CROP
        return ImageHolder(view)
    }

    class ImageHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The cast holds because onCreateHolder only ever creates a RoundedImageView.
         */
        var imageView: ImageView = view as ImageView
    }
}
