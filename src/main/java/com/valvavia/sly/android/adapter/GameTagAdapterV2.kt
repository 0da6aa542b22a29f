/*
 * Binds one game entry in a load-more list: its image, name, optional introduction, a flag icon,
 * comma-separated tags in a nested horizontal list, a membership badge and a status view. convert
 * sets each view's visibility on every call, both when showing and when hiding, because holders
 * are reused across games.
 */
package com.valvavia.sly.android.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.GameLibraryBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.util.AppUtil

/**
 * LoadMoreModule lets the BaseQuickAdapter library attach its load-more support to this adapter.
 */
class GameTagAdapterV2(layoutResId: Int, data: MutableList<GameLibraryBean.DataBean>?) : BaseQuickAdapter<GameLibraryBean.DataBean, BaseViewHolder>(layoutResId, data), LoadMoreModule {
    override fun convert(baseViewHolder: BaseViewHolder, dataBean: GameLibraryBean.DataBean) {
        LogUtils.d("tvGameStatus enter, gamename:"+dataBean.name)
        GlideImageLoader.getInstance().loadImage(context,
            dataBean.image, baseViewHolder.getView(R.id.item_game_img))

        baseViewHolder.setText(R.id.item_name, dataBean.name)
        if (!TextUtils.isEmpty(dataBean.introduction)) {
            baseViewHolder.getView<TextView>(R.id.item_introduction).visibility = View.VISIBLE
            baseViewHolder.setText(R.id.item_introduction, dataBean.introduction)
        } else {
            baseViewHolder.getView<TextView>(R.id.item_introduction).visibility = View.GONE
        }

        // The count view and extra image in the layout are always hidden here.
        baseViewHolder.getView<TextView>(R.id.item_num).visibility = View.GONE
        baseViewHolder.getView<ImageView>(R.id.item_img).visibility = View.GONE

        // The flag icon shows only when bit 0x01 is set in attr.
        if (AppUtil.hasFlag(dataBean.attr, 0x01)) {
            baseViewHolder.getView<ImageView>(R.id.item_flag).visibility = View.VISIBLE
        } else {
            baseViewHolder.getView<ImageView>(R.id.item_flag).visibility = View.GONE
        }

        if (TextUtils.isEmpty(dataBean.tags)) {
            // An empty or null tags string makes the tag list INVISIBLE, which keeps its space in
            // the row, unlike GONE.
            baseViewHolder.getView<RecyclerView>(R.id.recycler_view).visibility = View.INVISIBLE
        } else {
            baseViewHolder.getView<RecyclerView>(R.id.recycler_view).visibility = View.VISIBLE
            val gameTagRecyclerView = baseViewHolder.getView<RecyclerView>(R.id.recycler_view)
            gameTagRecyclerView.setHasFixedSize(true)
            gameTagRecyclerView.layoutManager = LinearLayoutManager(gameTagRecyclerView.context, LinearLayoutManager.HORIZONTAL, false)
            // Tags are split on commas as they stand, so "a,,b" yields three entries, one of them
            // empty. A new TagAdapter is built on every bind.
            var tagList = dataBean.tags?.split(",")?.toMutableList()
            var textColor = gameTagRecyclerView.resources.getColor(R.color.font_color_hit)
            var tagAdapter = TagAdapter(R.layout.tag_item_view, tagList, R.drawable.tag_bg_shape, textColor)
            gameTagRecyclerView.adapter = tagAdapter
        }
        // 显示会员类型图标
        val memberTypeIcon = baseViewHolder.getView<ImageView>(R.id.member_type_icon)
        // "vvip" and "hvip" share one badge, and any other value, null included, hides it.
        when (dataBean.member_type) {
            "vvip","hvip" -> {
                memberTypeIcon.visibility = View.VISIBLE
                memberTypeIcon.setImageResource(R.drawable.icon_vvip_54)
            }
            "vip" -> {
                memberTypeIcon.visibility = View.VISIBLE
                memberTypeIcon.setImageResource(R.drawable.icon_vip_54)
            }
            else -> {
                memberTypeIcon.visibility = View.GONE
            }
        }

        // 设置支持状态显示
        val startStatus = dataBean.start_status
        // The status view may be absent from the layout, and it shows only when start_status is 0.
        baseViewHolder.getViewOrNull<View>(R.id.tvGameStatus)?.let {
            if (startStatus == 0) {
                it.visibility = View.VISIBLE
            } else {
                it.visibility = View.GONE
            }
        }
    }
}
