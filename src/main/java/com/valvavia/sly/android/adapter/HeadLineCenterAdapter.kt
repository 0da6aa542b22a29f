/*
 * Lists headline entries in a single row layout and supports load-more paging. Because holders are
 * recycled, convert first resets the views that only some types use, then fills them according to
 * the entry type. When isSelf is true, "我" is shown in place of the entry's own display name. Taps
 * on the two avatars are registered as child clicks, so they reach the host's child-click listener
 * instead of the row's.
 */
package com.valvavia.sly.android.adapter

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.HeadLineBO
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.TextUtil

/**
 * isSelf is read in convert, so changing it affects only rows bound after the change.
 */
class HeadLineCenterAdapter(var isSelf: Boolean = false) : BaseQuickAdapter<HeadLineBO, BaseViewHolder>(R.layout.item_head_line_center), LoadMoreModule {
    init {
        addChildClickViewIds(R.id.iv_user_avatar, R.id.iv_other_avatar)
    }

    override fun convert(holder: BaseViewHolder, item: HeadLineBO) {
        // Turns off title bolding, then hides the second avatar and the count. A row reused from a
        // type 2 or 3 entry would otherwise keep these.
        holder.getView<TextView>(R.id.tv_item_title).paint.isFakeBoldText = false
        holder.setGone(R.id.iv_other_avatar, true)
        holder.setGone(R.id.tv_count, true)
        GlideImageLoader.getInstance().loadImage(
            holder.itemView.context,
            item.goodsImage,
            holder.getView<ImageView>(R.id.iv_image)
        )
        when (item.type) {
            // Only type 3 shows the second avatar. In dark mode its name colors are #BFFFFFFF
            // instead of solid white.
            3 -> {
                holder.setVisible(R.id.iv_other_avatar, true)
                GlideImageLoader.getInstance().loadImage(
                    holder.itemView.context,
                    item.avatar,
                    holder.getView<ImageView>(R.id.iv_user_avatar)
                )
                GlideImageLoader.getInstance().loadImage(
                    holder.itemView.context,
                    item.otherAvatar,
                    holder.getView<ImageView>(R.id.iv_other_avatar)
                )
                // Ellipsizes to 6 whichever text is chosen: the display name (empty if null) or
                // "我".
                SpanUtils.with(holder.getView<TextView>(R.id.tv_item_title))
                    .append(TextUtil.ellipsize(if (!isSelf) item.displayName ?: "" else "我", 6))
                    .setForegroundColor(if (AppUtil.isDarkMode) Color.parseColor("#BFFFFFFF") else Color.parseColor("#333333"))
                    .setBold()
                    .append(" 和 ")
                    .append(item.otherDisplayName?.let { TextUtil.ellipsize(it, 6) } ?: "")
                    .setForegroundColor(if (AppUtil.isDarkMode) Color.parseColor("#BFFFFFFF") else Color.parseColor("#333333"))
                    .setBold()
                    .create()

                holder.setText(R.id.tv_item_content, "缔结了" + item.goodsName + "关系")
            }
            // The title gets plain text made bold through the paint, and the goods name sits in
            // the content line after "送出 ".
            2 -> {
                GlideImageLoader.getInstance().loadImage(
                    holder.itemView.context,
                    item.avatar,
                    holder.getView<ImageView>(R.id.iv_user_avatar)
                )
                holder.setText(R.id.tv_item_title, if (!isSelf) item.displayName ?: "" else "我")
                holder.getView<TextView>(R.id.tv_item_title).paint.isFakeBoldText = true
                SpanUtils.with(holder.getView<TextView>(R.id.tv_item_content))
                    .append("送出 ")
                    .append(item.goodsName ?: "")
                    .setForegroundColor(if (AppUtil.isDarkMode) Color.parseColor("#BFFFFFFF") else Color.parseColor("#333333"))
                    .setBold()
                    .create()
                // For goodsNum 2 the count reads "x2". For 0 or less it stays hidden from the
                // reset above.
                if (item.goodsNum > 0) {
                    holder.setText(R.id.tv_count, "x" + item.goodsNum)
                    holder.setVisible(R.id.tv_count, true)
                }
            }
            // Same title handling as type 2. The content line is "购买了" plus goodsName for type 1
            // and "发了" plus goodsName for type 4.
            1, 4 -> {
                GlideImageLoader.getInstance().loadImage(
                    holder.itemView.context,
                    item.avatar,
                    holder.getView<ImageView>(R.id.iv_user_avatar)
                )
                holder.setText(R.id.tv_item_title, if (!isSelf) item.displayName ?: "" else "我")
                holder.getView<TextView>(R.id.tv_item_title).paint.isFakeBoldText = true

                if (item.type == 1) {
                    holder.setText(R.id.tv_item_content, "购买了" + item.goodsName)
                } else {
                    holder.setText(R.id.tv_item_content, "发了" + item.goodsName)
                }
            }
        }
    }
}
