package com.valvavia.sly.android.adapter

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.valvavia.sly.android.common.GlideImageLoader
import com.youth.banner.adapter.BannerAdapter

/**
 * The images that turn while a game loads, one full-size image per url.
 */
class LoadGameBannerAdapter(urls: List<String>) : BannerAdapter<String, LoadGameBannerAdapter.ImageHolder>(urls) {

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        val image = ImageView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        return ImageHolder(image)
    }

    override fun onBindView(holder: ImageHolder, data: String, position: Int, size: Int) {
        GlideImageLoader.getInstance().loadImage(holder.image.context, data, holder.image)
    }

    class ImageHolder(val image: ImageView) : RecyclerView.ViewHolder(image)
}
