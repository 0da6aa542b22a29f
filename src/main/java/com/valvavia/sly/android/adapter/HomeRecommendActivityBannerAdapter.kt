/*
 * Shows each SectionBean as a banner page with a title, a subtitle and an image. onCreateHolder
 * inflates the page layout and caches its three views in the holder, so onBindView only assigns
 * values.
 */
package com.valvavia.sly.android.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.SectionImageBean.SectionBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.util.BannerUtils

class HomeRecommendActivityBannerAdapter(banners: MutableList<SectionBean>?) :
    BannerAdapter<SectionBean, HomeRecommendActivityBannerAdapter.CustomerViewHolder>(
        banners
    ) {
    /**
     * Looks its views up once at creation; the inflated layout must contain all three ids, or the
     * casts into these non-null fields fail.
     */
    class CustomerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var title: TextView
        var message: TextView
        var image: ImageView

        init {
            title = view.findViewById<TextView>(R.id.iv_customer_title)
            message = view.findViewById<TextView>(R.id.iv_customer_message)
            image = view.findViewById<ImageView>(R.id.iv_customer_image)
        }
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): CustomerViewHolder {
        // BannerUtils.getView inflates the layout with parent as the container, which matches the
        // parent the banner passes to onCreateHolder.
        val view = BannerUtils.getView(parent, R.layout.customer_banner_home_recommend_activity)
        return CustomerViewHolder(view)
    }

    override fun onBindView(
        holder: CustomerViewHolder,
        data: SectionBean,
        position: Int,
        size: Int
    ) {
        holder.title.text = data.title
        holder.message.text = data.subtitle
        // Passes the place_holder mipmap to the loader together with the image address, unlike the
        // two-argument calls used for plain item images.
        GlideImageLoader.getInstance().loadImage(holder.itemView.context, data.image, holder.image, R.mipmap.place_holder)
    }
}
