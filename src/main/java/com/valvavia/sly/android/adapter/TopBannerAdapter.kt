/*
 * Banner adapter that fills each page with a rounded, stretched image from
 * SectionImageBean.SectionBean. Holders are built in code in onCreateHolder instead of from a
 * layout. onBindView then loads the bean's image with a placeholder. The type value only decides
 * whether pages get side margins.
 */
package com.valvavia.sly.android.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.makeramen.roundedimageview.RoundedImageView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.SectionImageBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.youth.banner.adapter.BannerAdapter

/*
*顶部banner的适配器
* */
class TopBannerAdapter(banners: MutableList<SectionImageBean.SectionBean>?,private val type:Int=0)
    : BannerAdapter<SectionImageBean.SectionBean, TopBannerAdapter.ImageHolder>(banners) {

    /**
     * 创建ViewHolder
     */
    override fun onCreateHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        // The corner radius comes from the banner_radius dimension, so every page is rounded the
        // same way.
        val imageView = RoundedImageView(parent.context)
        imageView.setCornerRadius(parent.context.resources.getDimension(R.dimen.banner_radius))
        //@设置 FIT_XY(会拉伸图片变形)
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT)
        // Only type 0, the default, gets start and end margins from margin_start and margin_end.
        // Any other type fills the full width.
        if(type==0){//顶部
            params.setMargins(parent.context.resources.getDimensionPixelSize(R.dimen.margin_start),
                0,parent.context.resources.getDimensionPixelSize(R.dimen.margin_end),0)
        }

        imageView.layoutParams =params//设置布局参数

        // FIT_XY fills the rounded view completely, at the cost of the aspect ratio, as the
        // comment above notes.
        imageView.scaleType = ImageView.ScaleType.FIT_XY//设置缩放类型
        return ImageHolder(imageView)

    }

    /**
     * 绑定数据
     */
    override fun onBindView(holder: ImageHolder, data: SectionImageBean.SectionBean, position: Int, size: Int) {
        // top_banner_img_place is passed as the placeholder for while the image loads.
        GlideImageLoader.getInstance()
            .loadBannerImage(holder.itemView.context,data.image,holder.imageView, R.drawable.top_banner_img_place)

    }

    class ImageHolder(imageView: View) : RecyclerView.ViewHolder(imageView) {
        var imageView = imageView as ImageView
    }
}
