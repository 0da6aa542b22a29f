/*
 * Binds subscription plans into a BaseQuickAdapter list that supports load-more. Each row shows
 * title, price, intro, a game count, and up to four game logos. Logo slots are cleared and then
 * filled by index, so rows that are reused never keep logos from a previous plan.
 */
package com.valvavia.sly.android.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.SubscriptionInfoBean
import com.valvavia.sly.android.common.GlideImageLoader

/**
 * 订阅信息adapter
 */
class SubscriptionAdapter(layoutResId: Int, data: MutableList<SubscriptionInfoBean.DataBean>?) :
    BaseQuickAdapter<SubscriptionInfoBean.DataBean, BaseViewHolder>(layoutResId, data), LoadMoreModule {
	override fun convert(holder: BaseViewHolder, data: SubscriptionInfoBean.DataBean) {
		holder.setText(R.id.sub_title, data.title)
		// The price is shown with a ￥ prefix, so a price of 30 appears as "￥30".
		holder.setText(R.id.sub_price, "￥${data.price}")
		holder.setText(R.id.sub_content, data.intro)
		holder.setText(R.id.sub_games_count, "共 ${data.games_total} 款游戏")

        // All four slots are reset to empty first, because a plan with fewer than four games would
        // otherwise leave stale images in the unused slots of a recycled row.
        holder.setImageDrawable(R.id.sub_games_one, null)
        holder.setImageDrawable(R.id.sub_games_two, null)
        holder.setImageDrawable(R.id.sub_games_three, null)
        holder.setImageDrawable(R.id.sub_games_four, null)
        // A null games list leaves all four slots empty. Index 0 to 3 map to slots one to four,
        // and any games after the fourth are not shown.
        data.games?.forEachIndexed { index, bean ->
            when (index) {
                0 -> {
					GlideImageLoader.getInstance()
                        .loadImage(context, bean.logo, holder.getView<ImageView>(R.id.sub_games_one))
                }
                1 -> {
					GlideImageLoader.getInstance()
						.loadImage(context, bean.logo, holder.getView<ImageView>(R.id.sub_games_two))
                }
                2 -> {
					GlideImageLoader.getInstance()
						.loadImage(context, bean.logo, holder.getView<ImageView>(R.id.sub_games_three))
                }
                3 -> {
					GlideImageLoader.getInstance()
						.loadImage(context, bean.logo, holder.getView<ImageView>(R.id.sub_games_four))
                }
            }
        }
    }
}
