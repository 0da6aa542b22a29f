/*
 * Lists visit records, either people who visited or people who were visited, depending on type.
 * type 1 selects the visitor wording and is passed to targetUserId. Each row shows an avatar with
 * a frame, a name that prefers a local remark, a fixed description, a relative visit time, and
 * level and member badges. Badges appear only for profiles that are valid and not canceled.
 * formatVisitTime turns the server's timestamp string into short Chinese relative text.
 */
package com.valvavia.sly.android.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.VisitRecordBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.db.RemarkDBManager
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.view.widget.Avatar
import com.valvavia.sly.android.view.widget.PersonGrowthLevel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class VisitRecordAdapter(
    private val type: Int = 1
) : StBaseAdapter<VisitRecordBean, BaseViewHolder>(R.layout.item_view_visit_record, null) {

    override fun convert(holder: BaseViewHolder, item: VisitRecordBean) {
        val userProfile = item.userProfile
        // A profile with status 1 is treated as canceled, and that hides both badges further down.
        val isCanceled = userProfile?.status == 1

        // If the avatar URL is empty, the pending Glide request on the image is cleared before the
        // placeholder is set. Otherwise a load still running from the row's previous item could
        // overwrite it.
        holder.getViewOrNull<Avatar>(R.id.avatar).let { avatar ->
            if (TextUtils.isEmpty(userProfile?.avatar)) {
                avatar?.getView<ImageView>(256)?.let {
                    Glide.with(it).clear(it)
                    it.setImageResource(R.drawable.place_holder_avatar)
                }
            } else {
                val avatarImageView = avatar?.getView<ImageView>(256)
                GlideImageLoader.getInstance().loadImage(context, userProfile?.avatar, avatarImageView, R.drawable.place_holder_avatar)
            }
            avatar?.loadFrame(userProfile?.avatarFrame, userProfile?.status)
        }

        // The user id depends on type, so the same record resolves to a different person in the
        // visitor and visited lists.
        val targetUserId = item.targetUserId(type)
        // A null or blank display name falls back to "用户" plus the id, so id 42 shows "用户42".
        val displayName = userProfile?.displayName?.let { if (it.isBlank()) null else it } ?: ("用户${targetUserId}")
        holder.getViewOrNull<TextView>(R.id.tv_name)?.let {
            // A stored remark for the user takes priority. If RemarkDBManager returns null, the
            // fallback name is used.
            val desc = RemarkDBManager.getInstance()
                ?.getRemarkOrDefault(targetUserId, displayName)
                ?: displayName
            it.text = desc
        }
        
        holder.getViewOrNull<TextView>(R.id.tv_desc)?.let {
            // type 1 uses the visitor description. Every other type value uses the visited one.
            it.text = context.getString(
                if (type == 1) R.string.visit_record_desc_visitor
                else R.string.visit_record_desc_visited
            )
        }
        
        holder.getViewOrNull<TextView>(R.id.tv_time)?.let {
            it.text = formatVisitTime(item.lastVisitAt)
        }

        // LV图标
        holder.getViewOrNull<PersonGrowthLevel>(R.id.user_nameplate)?.let { levelImg ->
            val growthLevel = userProfile?.growthLevel ?: -1
            // A missing profile or level becomes -1, so the level badge is hidden. It shows only
            // for a level of zero or more on a valid, non-canceled profile.
            if (growthLevel >= 0
                && !isCanceled
                && userProfile?.valid == true
            ) {
                levelImg.setVisibility(View.VISIBLE)
                levelImg.setImageLevel(growthLevel)
            } else {
                levelImg.setVisibility(View.GONE)
            }
        }

        // 会员图标
        val vipLevel = AppUtil.getVipLevel(userProfile?.member, userProfile?.memberFlag ?: 0)
        holder.getViewOrNull<ImageView>(R.id.user_member)?.let { memberImg ->
            if (vipLevel > 0 && !isCanceled && userProfile?.valid == true) {
                memberImg.setImageLevel(vipLevel)
                memberImg.visibility = View.VISIBLE
            } else {
                memberImg.visibility = View.GONE
            }
        }
    }

    /**
     * An empty or null string, a parse failure, or any exception returns "", so callers always get
     * a string.
     */
    fun formatVisitTime(time: String?): String {
        if (TextUtils.isEmpty(time)) return ""
        
        return try {
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            // The string must match "yyyy-MM-dd HH:mm:ss" in the device's default time zone.
            val visitDate = sdf.parse(time!!) ?: return ""
            
            val now = Calendar.getInstance()
            val visitTime = Calendar.getInstance().apply { this.time = visitDate }
            
            // Elapsed time is clamped at zero, so a visit time in the future shows "刚刚" instead of
            // a negative count.
            val diff = now.timeInMillis - visitTime.timeInMillis
            // 防止出现负数
            val posDiff = diff.coerceAtLeast(0)
            // Minutes and hours use integer division and are rounded down: 119 minutes gives 1
            // hour.
            val diffMinutes = posDiff / (60 * 1000)
            val diffHours = posDiff / (60 * 60 * 1000)
            
            val isSameMonth = visitTime.get(Calendar.YEAR) == now.get(Calendar.YEAR) &&
                             visitTime.get(Calendar.MONTH) == now.get(Calendar.MONTH)
            
            // dayDiff counts calendar days within the month, not 24-hour periods, and is used only
            // when the year and month match.
            val dayDiff = now.get(Calendar.DAY_OF_MONTH) - visitTime.get(Calendar.DAY_OF_MONTH)

            // These branches are checked in order. Example: a visit at 22:00 the previous day,
            // viewed at 01:00, is 180 minutes ago, so it skips the minute branch. dayDiff is 1, so
            // it shows "1天前". A visit at 09:00 viewed at 15:30 the same day gives "6小时前". A visit
            // in an earlier month falls through to the "MM-dd" date.
            when {
                diffMinutes < 1 -> "刚刚"
                diffMinutes < 60 -> "${diffMinutes}分钟前"
                isSameMonth && dayDiff == 0 -> "${diffHours}小时前"
                isSameMonth -> "${dayDiff}天前"
                else -> SimpleDateFormat("MM-dd", Locale.getDefault()).format(visitDate)
            }
        } catch (e: Exception) {
            ""
        }
    }
}
