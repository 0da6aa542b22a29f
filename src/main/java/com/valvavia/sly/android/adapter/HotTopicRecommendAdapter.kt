/*
 * Shows hot topics as a list of pages, where each outer item is a list of topics rendered by its
 * own nested vertical RecyclerView. For each page, convert sets edge padding from the page's
 * position, sizes the nested list from the page count and displayType, and then builds a new
 * sub-adapter. displayType 0 uses HotTopicRecommendSubAdapter, while 1 and 2 use
 * HotTopicHomeSubAdapter with that same type. Clicking a topic opens TopicGroupActivity with the
 * topic's id when an activity was supplied, and it also sends a click event whose section label
 * depends on displayType.
 */
package com.valvavia.sly.android.adapter

import android.app.Activity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.community.TopicGroupActivity
import com.valvavia.sly.android.bean.community.post.TopicHotListBean
import com.valvavia.sly.android.util.MiniGameTracker

/**
 * activity may be null; in that case a click is only tracked and no screen is opened.
 */
class HotTopicRecommendAdapter(
    layoutResId: Int,
    data: MutableList<List<TopicHotListBean.DataBean>>?,
    val activity: Activity?,
    val displayType: Int = 0,
) :
    BaseQuickAdapter<List<TopicHotListBean.DataBean>, BaseViewHolder>(layoutResId, data) {

    override fun convert(
        baseViewHolder: BaseViewHolder,
        dataBean: List<TopicHotListBean.DataBean>
    ) {

        //左右边距
        val layoutPosition = baseViewHolder.layoutPosition
        // The first page gets fb_top_margin at its start. A lone page is both first and last, so
        // this branch also pads its end. The last page gets banner_radius at its start and
        // fb_top_margin at its end, and middle pages get only banner_radius at their start.
        if (layoutPosition == 0) {

            if (data.size == 1) {
                baseViewHolder.itemView.setPadding(
                    context.resources.getDimensionPixelOffset(R.dimen.fb_top_margin),
                    0,
                    context.resources.getDimensionPixelOffset(R.dimen.fb_top_margin),
                    0
                )
            } else {
                baseViewHolder.itemView.setPadding(
                    context.resources.getDimensionPixelOffset(R.dimen.fb_top_margin),
                    0,
                    0,
                    0
                )
            }

        } else if (layoutPosition == itemCount - 1) {
            baseViewHolder.itemView.setPadding(
                context.resources.getDimensionPixelOffset(R.dimen.banner_radius),
                0,
                context.resources.getDimensionPixelOffset(R.dimen.fb_top_margin),
                0
            )
        } else {
            baseViewHolder.itemView.setPadding(
                context.resources.getDimensionPixelOffset(R.dimen.banner_radius),
                0,
                0,
                0
            )
        }

        val itemRv = baseViewHolder.getView<RecyclerView>(R.id.item_rv)

        // A single page spans the screen width minus 16dp per side for type 0, or minus 29dp per
        // side for types 1 and 2. For example, a 1080px screen at density 3 gives 1080 - 96 =
        // 984px for type 0. With several pages, each page has a fixed width of 290dp or 270dp.
        if (data.size == 1) {
            if (displayType == 0) {
                itemRv.setViewWidth(ScreenUtils.getScreenWidth() - SizeUtils.dp2px(16f) * 2)
            } else if (displayType == 1 || displayType == 2) {
                itemRv.setViewWidth(ScreenUtils.getScreenWidth() - SizeUtils.dp2px(29f) * 2)
            }
        } else {
            if (displayType == 0) {
                itemRv.setViewWidth(SizeUtils.dp2px(290f))
            } else if (displayType == 1 || displayType == 2) {
                itemRv.setViewWidth(SizeUtils.dp2px(270f))
            }
        }
        // Each bind sets a new layout manager and then a new adapter, replacing whatever the
        // recycled holder carried. Nested scrolling is turned off for the inner vertical list.
        itemRv.setHasFixedSize(true)
        itemRv.isNestedScrollingEnabled = false
        itemRv.layoutManager = LinearLayoutManager(itemRv.context)
        if (displayType == 0) {
            val imageADAdapter = HotTopicRecommendSubAdapter(
                R.layout.item_insert_topic_v2,
                dataBean.toMutableList(),
                baseViewHolder.layoutPosition
            )
            // The clicked id is read from the sub-adapter's own data, which is a copy of this
            // page's topics made by toMutableList.
            imageADAdapter.setOnItemClickListener { adapter, view, position ->
                if (activity != null) {
                    TopicGroupActivity.start(activity, imageADAdapter.data[position].id)
                }
                MiniGameTracker.trackClick(
                    this.activity, null,
                    "社区",
                    "热门话题",
                    "${imageADAdapter.data[position].id}"
                )
            }
            itemRv.adapter = imageADAdapter
        } else if (displayType == 1 || displayType == 2) { // displayType为1时为主页层  displayType为2时为派对主页
            val imageADAdapter = HotTopicHomeSubAdapter(
                R.layout.item_insert_topic_white,
                dataBean.toMutableList(),
                displayType
            )
            imageADAdapter.setOnItemClickListener { adapter, view, position ->
                if (activity != null) {
                    TopicGroupActivity.start(activity, imageADAdapter.data[position].id)
                }
                if (displayType == 1) {
                    MiniGameTracker.trackClick(
                        this.activity, null,
                        "主页层",
                        "热门话题",
                        "${imageADAdapter.data[position].id}"
                    )
                } else if (displayType == 2) {
                    MiniGameTracker.trackClick(
                        this.activity, null,
                        "派对主页",
                        "热门话题",
                        "${imageADAdapter.data[position].id}"
                    )
                }
            }
            itemRv.adapter = imageADAdapter
        }


    }


}

/** Gives the view a fixed width in px through its layout params. */
private fun View.setViewWidth(width: Int) {
    // The layoutParams are assigned back instead of only changing their width, because setting
    // layoutParams makes the view request a new layout so the new width takes effect.
    layoutParams = layoutParams?.apply { this.width = width }
}
