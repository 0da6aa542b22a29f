/*
 * Binds recently played games. Each row shows the cover, the name, how long ago the game was
 * played, the total play time, and a bar scaled against the longest play time. An overlay panel
 * marks unavailable, unsupported or under-maintenance games. setMaxPlayTime must run before rows
 * bind, because convert scales each bar by the stored maximum; until then every bar shows the
 * minimum of 1. Row taps go to the optional constructor callback.
 */
package com.valvavia.sly.android.adapter

import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.GamesPlayedRecentBean
import com.valvavia.sly.android.common.GlideImageLoader
import java.text.SimpleDateFormat
import java.util.Locale

class GameRecordAdapter(private val itemClickListener: ((GamesPlayedRecentBean.DataBean) -> Unit)? = null) :
    BaseQuickAdapter<GamesPlayedRecentBean.DataBean, BaseViewHolder>(R.layout.item_game_record), LoadMoreModule {
    /**
     * Stays 0 until setMaxPlayTime runs and is never 0 after it.
     */
    private var maxPlayTime = 0

    override fun convert(holder: BaseViewHolder, item: GamesPlayedRecentBean.DataBean) {
        val imageView = holder.getView<RoundedImageView>(R.id.item_game_cover)
        // Checks run in priority order: availability, then status 10, then start_status 0. Only
        // status 10 shows the info icon. The available case hides the panel explicitly, because a
        // recycled holder may still show it from another item.
        if (!item.available) {
            //不可用
            showNotSupported(holder, "已下架")
        } else {
            if (item.status == 10) {
                //本端不支持
                showNotSupported(holder, "本端不支持体验", View.VISIBLE)
            } else {
                if (item.start_status == 0) {
                    //维护中
                    showNotSupported(holder, "维护中")
                } else {
                    //可用
                    holder.getView<FrameLayout>(R.id.fl_not_support).visibility = View.GONE
                }
            }
        }

        GlideImageLoader.getInstance().loadImage(context, item.image, imageView)
        holder.setText(R.id.item_game_name, item.name)
        holder.setText(R.id.item_last_played, formatPlayedAt(item.played_at))
        holder.setText(R.id.item_play_time, formatPlayTime(item.play_time))
        val progressBar = holder.getView<ProgressBar>(R.id.item_progress_bar)
        // Example: play_time 45 with maxPlayTime 180 gives 45*100/180 = 25, and anything above the
        // maximum clamps to 100.
        val progress = if (maxPlayTime > 0) {
            (item.play_time * 100 / maxPlayTime).coerceIn(0, 100)
        } else {
            0
        }

        // Progress below 1 is raised to 1 so every row shows at least a sliver of bar.
        progressBar.progress = if (progress<1) 1 else progress

        holder.itemView.setOnClickListener {
            itemClickListener?.invoke(item)
        }
    }

    /**
     * 格式化"上次玩"时间，支持天和小时单位
     * @param playedAt 日期字符串，格式 yyyy-MM-dd HH:mm:ss
     * @return 如 "刚刚"、"1小时前"、"3天前"
     */
    fun formatPlayedAt(playedAt: String?): String {
        // Null or empty input returns "" without parsing.
        if (TextUtils.isEmpty(playedAt)) {
            return ""
        }

        return try {
            // The date is parsed in the device's default time zone, and an unparseable string ends
            // in "" through the catch.
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            val date = sdf.parse(playedAt) ?: return ""
            val diffMs = System.currentTimeMillis() - date.time
            // Integer division floors the values. For example, 26 hours ago gives hours 26 and
            // days 1, so "1天前". 59 minutes, or a future time, gives "刚刚".
            val hours = diffMs / (1000 * 60 * 60)
            val days = diffMs / (1000 * 60 * 60 * 24)

            when {
                // Anything 90 days or older is capped at the same label.
                days >= 90 -> "90天前"
                days >= 1 -> "${days}天前"
                hours >= 1 -> "${hours}小时前"
                else -> "刚刚"
            }
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * 格式化游玩时长（分钟 → 小时+分钟）
     * @param minutes 原始游玩时间（分钟）
     * @return 如 "2小时30分钟"、"1小时"、"45分钟"
     */
    fun formatPlayTime(minutes: Int): String {
        // Zero and negative minutes both show "0分钟".
        if (minutes <= 0) {
            return "0分钟"
        }
        // Example: 150 gives 2 hours and 30 minutes, "2小时30分钟"; 120 gives "2小时"; 45 gives "45分钟".
        val hours = minutes / 60
        val mins = minutes % 60
        return when {
            hours > 0 && mins > 0 -> "${hours}小时${mins}分钟"
            hours > 0 -> "${hours}小时"
            else -> "${mins}分钟"
        }
    }

    fun showNotSupported(holder: BaseViewHolder, content:String, iconVisibility:Int = View.GONE){
        holder.getView<FrameLayout>(R.id.fl_not_support).visibility = View.VISIBLE
        holder.getView<ImageView>(R.id.icon_nsd_info).visibility = iconVisibility
        holder.getView<TextView>(R.id.tv_not_support).text = content
    }

    fun setMaxPlayTime(maxPlayTime: Int) {
        // Non-positive maxima are stored as 1, so the scaling division in convert never divides by
        // zero once this has run.
        this.maxPlayTime = if (maxPlayTime <= 0) 1 else maxPlayTime
    }
}
