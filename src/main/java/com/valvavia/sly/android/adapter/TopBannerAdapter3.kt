/*
 * Banner adapter whose pages come from the item_view_top_banner3 layout and show an image with a
 * title underneath or over it. onCreateHolder inflates the layout and forces it to fill the
 * banner. onBindView loads the SectionBean image and sets its title.
 */
package com.valvavia.sly.android.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.SectionImageBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.youth.banner.adapter.BannerAdapter

class TopBannerAdapter3 (banners: MutableList<SectionImageBean.SectionBean>?,private val type:Int=0)
    : BannerAdapter<SectionImageBean.SectionBean, TopBannerAdapter3.ImageHolder>(banners) {

    /**
     * 创建ViewHolder
     */
    override fun onCreateHolder(parent: ViewGroup, viewType: Int): ImageHolder {

        // With a null parent, the root's own layout parameters from the XML are dropped. The next
        // statement therefore sets MATCH_PARENT explicitly so each page fills the banner.
        val item = LayoutInflater.from(parent.context).inflate(R.layout.item_view_top_banner3, null)
        item.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT)

        return ImageHolder(item)

    }

    /**
     * 绑定数据
     */
    override fun onBindView(holder: ImageHolder, data: SectionImageBean.SectionBean, position: Int, size: Int) {
        GlideImageLoader.getInstance()
            .loadBannerImage(holder.itemView.context,data.image,holder.imageView, R.drawable.top_banner_img_place)
        // The title is set on every bind, so a recycled page always shows the current bean's
        // title.
        holder.titleView.text = data.title
    }

    class ImageHolder(item: View) : RecyclerView.ViewHolder(item) {
        /**
         * Both views must exist in item_view_top_banner3 under the ids icon and title, or
         * construction fails.
         */
        var imageView: ImageView = item.findViewById(R.id.icon)
        var titleView: TextView = item.findViewById(R.id.title)
    }
}
