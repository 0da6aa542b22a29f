/*
 * Shows headline entries as pages of a banner carousel, with a separate layout for each entry
 * type. getItemViewType converts the adapter position with getRealPosition and returns that
 * entry's type. onCreateHolder inflates the matching layout: types 1 and 4 share one, 2 and 3 have
 * their own, and any other type gets a fallback. onBindView then fills avatars, styled text and
 * the goods image according to the same type. The holder looks up every view any layout might
 * have, so a view missing from the inflated layout stays null and is reached through safe calls.
 */
package com.valvavia.sly.android.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SpanUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.HeadLineCenterActivity
import com.valvavia.sly.android.bean.HeadLineBO
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.TextUtil
import com.youth.banner.adapter.BannerAdapter

class HeadLineAdapter(list: List<HeadLineBO>?) : BannerAdapter<HeadLineBO, HeadLineAdapter.HeadLineViewHolder>(list) {
    /**
     * Reads the entry again with getData(position) instead of using the data argument. Names are
     * cut by TextUtil.ellipsize to 6 and drawn bold, white in dark mode and #333333 otherwise.
     */
    override fun onBindView(holder: HeadLineViewHolder, data: HeadLineBO, position: Int, size: Int) {
        val item = getData(position)
        when (getData(position).type) {
            // For names "A" and "B" and goodsName "X", the text reads "A 和 B", then a line break,
            // then "缔结了X关系". Only this layout fills otherAvatar.
            3 -> {
                GlideImageLoader.getInstance().loadImage(holder.itemView.context, item.avatar, holder.avatar)
                GlideImageLoader.getInstance().loadImage(holder.itemView.context, item.otherAvatar, holder.otherAvatar)
                SpanUtils.with(holder.content)
                    .append(item.displayName?.let { TextUtil.ellipsize(it, 6) } ?: "")
                    .setForegroundColor(if (AppUtil.isDarkMode) Color.parseColor("#FFFFFF") else Color.parseColor("#333333")).setBold()
                    .append(" 和 ")
                    .append(item.otherDisplayName?.let { TextUtil.ellipsize(it, 6) } ?: "")
                    .setForegroundColor(if (AppUtil.isDarkMode) Color.parseColor("#FFFFFF") else Color.parseColor("#333333")).setBold()
                    .append("\n")
                    .append("缔结了" + item.goodsName + "关系")
                    .create()
            }
            // The name and goods name are bold and joined by " 送出 "; a null goodsName appends an
            // empty string.
            2 -> {
                GlideImageLoader.getInstance().loadImage(holder.itemView.context, item.avatar, holder.avatar)
                SpanUtils.with(holder.content)
                    .append(item.displayName?.let { TextUtil.ellipsize(it, 6) } ?: "")
                    .setForegroundColor(if (AppUtil.isDarkMode) Color.parseColor("#FFFFFF") else Color.parseColor("#333333")).setBold()
                    .append(" 送出 ")
                    .append(item.goodsName ?: "")
                    .setForegroundColor(if (AppUtil.isDarkMode) Color.parseColor("#FFFFFF") else Color.parseColor("#333333")).setBold()
                    .create()
                // The count appears only for a positive goodsNum, so 3 shows "x3" and 0 clears
                // gitCount.
                if (item.goodsNum > 0) {
                    holder.gitCount?.text = String.format("x%s", item.goodsNum)
                } else {
                    holder.gitCount?.text = ""
                }
            }
            // Types 1 and 4 share a layout and differ only in the verb: "购买了" for 1 and "发了" for
            // 4.
            1, 4 -> {
                GlideImageLoader.getInstance().loadImage(holder.itemView.context, item.avatar, holder.avatar)
                val suffix = when (getData(position).type) {
                    1 -> {
                        "购买了${item.goodsName}"
                    }
                    else -> {
                        "发了${item.goodsName}"
                    }
                }
                SpanUtils.with(holder.content)
                    .append(item.displayName?.let { TextUtil.ellipsize(it, 6) } ?: "")
                    .setForegroundColor(if (AppUtil.isDarkMode) Color.parseColor("#FFFFFF") else Color.parseColor("#333333")).setBold()
                    .append(" $suffix")
                    .create()
            }
        }
        // Runs for every type, including ones with no branch in the when above, so an unknown
        // entry still gets its goods image and click handling.
        GlideImageLoader.getInstance().loadImage(holder.itemView.context, item.goodsImage, holder.showImage)
        // Setting the listener on every bind replaces the one left by an earlier entry on a
        // recycled holder.
        holder.clickView?.setOnClickListener {
            HeadLineCenterActivity.Launcher.start(holder.itemView.context)
        }
    }

    /**
     * viewType is the entry type returned by getItemViewType, so the layout always matches the
     * branch onBindView takes.
     */
    override fun onCreateHolder(parent: ViewGroup, viewType: Int): HeadLineViewHolder {
        val layout = when (viewType) {
            1, 4 -> R.layout.item_head_line_red_packet_and_goods
            2 -> R.layout.item_head_line_send_gift
            3 -> R.layout.item_head_line_relationship
            else -> R.layout.item_head_line_unknow
        }
        val view = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        return HeadLineViewHolder(view)
    }

    /**
     * The data index comes from getRealPosition, not from the raw adapter position.
     */
    override fun getItemViewType(position: Int): Int {
        return getData(getRealPosition(position)).type
    }

    /**
     * Each field is nullable because each layout has only some of these ids. For example,
     * iv_avatar_other is read only for type 3.
     */
    class HeadLineViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var avatar: ImageView? = itemView.findViewById(R.id.iv_avatar)
        var otherAvatar: ImageView? = itemView.findViewById(R.id.iv_avatar_other)
        var content: TextView? = itemView.findViewById(R.id.tv_content)
        var showImage: ImageView? = itemView.findViewById(R.id.iv_show_image)
        var gitCount: TextView? = itemView.findViewById(R.id.tv_git_count)
        var arrow: ImageView? = itemView.findViewById(R.id.iv_arrow)
        var clickView: View? = itemView.findViewById(R.id.click_view)
    }
}
