/*
 * Supplies carousel pages built in code rather than from a layout. Each page is a rounded,
 * center-cropped image view that fills its parent. Each bound item then loads its image through
 * the shared Glide loader, with a placeholder drawable.
 */
package com.valvavia.sly.android.adapter.room

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.makeramen.roundedimageview.RoundedImageView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.SectionImageBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.youth.banner.adapter.BannerAdapter

/**
 * Description 房间顶部线条广告
 *
 */
class RoomAdsBannerAdapter(banners: MutableList<SectionImageBean.SectionBean>)
    : BannerAdapter<SectionImageBean.SectionBean, RoomAdsBannerAdapter.ImageHolder>(banners) {

    override fun onBindView(holder: ImageHolder, data: SectionImageBean.SectionBean?, position: Int, size: Int) {
        // The item is nullable, so the URL passed may be null; whatever then shows depends on
        // loadImageWithPlaceholder.
        GlideImageLoader.getInstance().loadImageWithPlaceholder(holder.itemView.context, data?.image, holder.imageView, R.drawable.top_banner_img_place)
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        val view = RoundedImageView(parent.context).apply {
            // The corner radius is read from the banner_radius dimension resource, so it scales
            // with screen density.
            cornerRadius = parent.context.resources.getDimension(R.dimen.banner_radius)
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            scaleType = ImageView.ScaleType.CENTER_CROP

        }
        return ImageHolder(view)
    }

    class ImageHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * This cast holds because onCreateHolder always passes a RoundedImageView; any other view
         * type would throw ClassCastException here.
         */
        var imageView: ImageView = view as ImageView
    }
}
