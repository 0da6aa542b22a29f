/*
 * Binds top community entries (image, title and relative update time) to rows, with load-more
 * support from LoadMoreModule. When mTopType is 1, the image is also resized to a wide banner. Any
 * other type keeps the image size the layout gives it.
 */
package com.valvavia.sly.android.adapter.community

import android.widget.ImageView
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.community.group.CommunityTopListBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.util.AppUtil
import kotlin.math.roundToInt

class CommunityTopAdapter(
    layoutResId: Int,
    data: MutableList<CommunityTopListBean.CommunityTopBean>?,
    private val mTopType: Int = 1,
) : BaseQuickAdapter<CommunityTopListBean.CommunityTopBean, BaseViewHolder>(
    layoutResId, data
), LoadMoreModule {

    private fun fitImageWidth(view: ImageView) {
        // Uses the narrower screen side so the width stays the same in both orientations; for
        // example, 1080×2340 px with a 16 px margin gives 1080 − 32 = 1048 px.
        val width = ScreenUtils.getScreenWidth().coerceAtMost(ScreenUtils.getScreenHeight()) - context.resources
            .getDimensionPixelSize(R.dimen.common_margin) * 2
        val params = view.layoutParams
        params.width = width
        // Half the width, so 1048 px wide gives 524 px tall, a 2:1 frame.
        params.height = (width * 0.5f).roundToInt()
        view.layoutParams = params
    }

    override fun convert(baseViewHolder: BaseViewHolder, dataBean: CommunityTopListBean.CommunityTopBean) {
        // The two branches differ only in the fitImageWidth call.
        if (mTopType == 1) {
            GlideImageLoader.getInstance().loadImage(context, dataBean.image, baseViewHolder.getView<ImageView>(R.id.riv_image))
            fitImageWidth(baseViewHolder.getView<ImageView>(R.id.riv_image))
            baseViewHolder.setText(R.id.tv_title, dataBean.title)
            baseViewHolder.setText(
                R.id.tv_update, AppUtil.formatRelativeTime(
                    dataBean.updated_at
                )
            )
        } else {
            GlideImageLoader.getInstance().loadImage(context, dataBean.image, baseViewHolder.getView<ImageView>(R.id.riv_image))
            baseViewHolder.setText(R.id.tv_title, dataBean.title)
            baseViewHolder.setText(
                R.id.tv_update, AppUtil.formatRelativeTime(
                    dataBean.updated_at
                )
            )
        }
    }
}
