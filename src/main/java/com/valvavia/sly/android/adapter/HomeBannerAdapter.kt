/*
 * Feeds home banner images to the banner library. Each page is a rounded, center-cropped image
 * view built in code rather than inflated. Binding only loads that page's image, at high Glide
 * priority.
 */
package com.valvavia.sly.android.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Priority
import com.makeramen.roundedimageview.RoundedImageView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.RecommendBean
import com.youth.banner.adapter.BannerAdapter
import com.valvavia.sly.android.common.GlideImageLoader as ImageLoader

class HomeBannerAdapter(banners: List<RecommendBean.ImagesBean>) :
    BannerAdapter<RecommendBean.ImagesBean, HomeBannerAdapter.ImageHolder>(banners) {
    //创建ViewHolder，可以用viewType这个字段来区分不同的ViewHolder
    override fun onCreateHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        // The page is a RoundedImageView that fills the banner, so the holder needs no layout
        // file. The corner radius comes from the banner_radius dimension.
        val holder = RoundedImageView(parent.context)
        holder.setCornerRadius(parent.context.resources.getDimension(R.dimen.banner_radius))
        holder.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        holder.scaleType = ImageView.ScaleType.CENTER_CROP
        return ImageHolder(holder)
    }

    override fun onBindView(
        holder: ImageHolder,
        data: RecommendBean.ImagesBean?,
        position: Int,
        size: Int
    ) {
        // data may be null, in which case a null URL is handed to the loader.
        ImageLoader.instance.loadImage(
            holder.itemView.context,
            data?.image,
            holder.imageView,
            priority = Priority.HIGH
        )
    }

    class ImageHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The cast holds because onCreateHolder always passes a RoundedImageView, which extends
         * ImageView.
         */
        var imageView: ImageView = view as ImageView
    }

}
