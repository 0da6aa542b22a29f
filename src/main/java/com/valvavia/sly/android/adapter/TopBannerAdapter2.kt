/*
 * Banner adapter that shows each SectionBean image full-size in a RoundedImageView. Only the
 * bottom corners are rounded, so pages can sit flush against content above them. Images are
 * stretched with FIT_XY and loaded through GlideImageLoader with the top banner placeholder. The
 * type constructor value is stored but not read here.
 */
package com.valvavia.sly.android.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.makeramen.roundedimageview.RoundedImageView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.SectionImageBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.youth.banner.adapter.BannerAdapter

class TopBannerAdapter2(banners: MutableList<SectionImageBean.SectionBean>?,private val type:Int=0)
    : BannerAdapter<SectionImageBean.SectionBean, TopBannerAdapter2.ImageHolder>(banners) {

    /**
     * 创建ViewHolder
     */
    override fun onCreateHolder(parent: ViewGroup, viewType: Int): ImageHolder {

        val imageView = RoundedImageView(parent.context)
        // With RoundedImageView's four-corner order (top-left, top-right, bottom-left,
        // bottom-right), the top corners stay square and both bottom corners get a 40dp radius,
        // converted to pixels by SizeUtils.dp2px.
        imageView.setCornerRadius(0f, 0f,
              SizeUtils.dp2px(40f).toFloat(),
             SizeUtils.dp2px(40f).toFloat()
        )
        // There is no margin here, so the image spans the banner's full width and height.
        imageView.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT)

      //设置 FIT_XY(会拉伸图片变形)
        imageView.scaleType = ImageView.ScaleType.FIT_XY//设置缩放类型
        return ImageHolder(imageView)

    }

    /**
     * 绑定数据
     */
    override fun onBindView(holder: ImageHolder, data: SectionImageBean.SectionBean, position: Int, size: Int) {
        // The load matches TopBannerAdapter, so both banners use the same placeholder behaviour.
        GlideImageLoader.getInstance()
            .loadBannerImage(holder.itemView.context,data.image,holder.imageView, R.drawable.top_banner_img_place)

    }

    class ImageHolder(imageView: View) : RecyclerView.ViewHolder(imageView) {
        var imageView = imageView as ImageView
    }
}
