/*
 * Supplies the room activity banner with text pages, one per section, each showing that section's
 * title and subtitle. onCreateHolder inflates the page layout, and the holder looks up both text
 * views once. onBindView then only assigns the two strings on each bind.
 */
package com.valvavia.sly.android.adapter.room

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.SectionImageBean
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.util.BannerUtils

class RoomActivityBannerAdapter(banners: List<SectionImageBean.SectionBean>) :
    BannerAdapter<SectionImageBean.SectionBean, RoomActivityBannerAdapter.CustomerViewHolder>(banners) {

    override fun onBindView(
        holder: CustomerViewHolder,
        data: SectionImageBean.SectionBean,
        position: Int,
        size: Int
    ) {
        holder.titleView.text = data.title
        holder.subtitleView.text = data.subtitle
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): CustomerViewHolder {
        // BannerUtils.getView inflates the page layout into the banner's parent.
        return CustomerViewHolder(
            BannerUtils.getView(
                parent,
                R.layout.customer_banner_room_activity
            )
        )
    }

    class CustomerViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Both lookups run once per holder, so rebinding a page does no further view searches.
         */
        var titleView: TextView = view.findViewById(R.id.iv_customer_title)
        var subtitleView: TextView = view.findViewById<TextView>(R.id.iv_customer_message)

    }
}
