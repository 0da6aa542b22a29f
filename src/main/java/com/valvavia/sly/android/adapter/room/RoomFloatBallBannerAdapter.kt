/*
 * Supplies the room's floating-ball banner with image-only pages, one per section. Each page loads
 * its section's image into its ImageView through GlideImageLoader, and the holder finds that
 * ImageView once when the page is created.
 */
package com.valvavia.sly.android.adapter.room

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.SectionImageBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.util.BannerUtils

class RoomFloatBallBannerAdapter(banners: List<SectionImageBean.SectionBean>?) : BannerAdapter<SectionImageBean.SectionBean, RoomFloatBallBannerAdapter.CustomerViewHolder>(banners) {

    override fun onBindView(
        holder: CustomerViewHolder?,
        data: SectionImageBean.SectionBean?,
        position: Int,
        size: Int
    ) {
        // A null holder skips the bind entirely. A null data still reaches displayImage, with a
        // null image.
        holder?.imageView?.let {
            GlideImageLoader.getInstance().displayImage(it.context, data?.image, holder.imageView)
        }
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): CustomerViewHolder {
        // BannerUtils.getView inflates the page layout into the banner's parent.
        return CustomerViewHolder(
            BannerUtils.getView(parent, R.layout.item_banner_room_float_ball))
    }

    class CustomerViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Looked up once per holder, so rebinding only starts a new image load.
         */
        var imageView: ImageView = view.findViewById(R.id.ad_img)

    }
}
