/*
 * Binds one SocietyPersonalRanking list row: its rank styling, the user's profile details, and the
 * society's nameplate, level, name and activity value. Profile fields come from the fragment's
 * userInfoMap, so a row can bind before its profile arrives. It is redrawn when
 * QueryResultCallback fills the map and calls notifyDataSetChanged. The society block follows the
 * same steps as the fragment's bindUserRanking, with a different default level.
 */
package com.valvavia.sly.android.fragment.society

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.StBaseAdapter
import com.valvavia.sly.android.bean.society.SocietyPersonalRanking
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.db.RemarkDBManager
import com.valvavia.sly.android.util.AppUtil

internal class RankingAdapter(
    private val fragment: SocietyPersonalRankingFragment,
    data: MutableList<SocietyPersonalRanking>?
) : StBaseAdapter<SocietyPersonalRanking, BaseViewHolder>(
    R.layout.item_view_society_personal_ranking,
    data
) {
    override fun convert(helper: BaseViewHolder, item: SocietyPersonalRanking) {
        val sort = item.rank
        helper.itemView.run {
            // Ranks 1 to 3 get their own background images. Every other rank, including 0 or a
            // negative one, is set transparent, which also clears a medal left on a recycled view.
            when (sort) {
                1 -> setBackgroundResource(R.mipmap.room_rank_user_item_no1)
                2 -> setBackgroundResource(R.mipmap.room_rank_user_item_no2)
                3 -> setBackgroundResource(R.mipmap.room_rank_user_item_no3)
                else -> setBackgroundColor(Color.TRANSPARENT)
            }
        }
        helper.getViewOrNull<TextView>(R.id.society_person_sort)?.let {
            it.text = sort.toString()
            it.setBackgroundResource(Color.TRANSPARENT)
            it.setTextColor(
                when (sort) {
                    1 -> ContextCompat.getColor(it.context, R.color.color_959AA5)
                    2 -> ContextCompat.getColor(it.context, R.color.color_959AA5)
                    3 -> ContextCompat.getColor(it.context, R.color.color_959AA5)
                    else -> ContextCompat.getColor(it.context, R.color.color_959AA5)
                }
            )
        }
        // This is null until the profile load for this user finishes. Every use below is
        // null-safe, so the row binds with an empty avatar and name in the meantime.
        val userInfo = fragment.userInfoMap[item.userId]
        helper.getViewOrNull<ImageView>(R.id.society_person_avatar)?.let {
            // The image is cleared first so a recycled view does not keep the previous row's
            // avatar.
            it.setImageDrawable(null)
            GlideImageLoader.getInstance().loadImage(
                context,
                userInfo?.avatar,
                it
            )
        }
        // RemarkDBManager is asked with the profile's id and its display name as the default. If
        // getInstance() returns null, the name view gets null text.
        val remark = RemarkDBManager.getInstance()
            ?.getRemarkOrDefault(
                userInfo?.userid,
                userInfo?.displayName
            )
        helper.getViewOrNull<TextView>(R.id.user_display_name)?.text = remark
        helper.getViewOrNull<View>(R.id.society_self_flag)?.let { flag ->
            flag.visibility = if (item.userId == AppUtil.getCurrentUser()?.uid) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
        helper.getViewOrNull<ImageView>(R.id.user_gender)?.let { gender ->
            when (userInfo?.gender) {
                1 -> {
                    gender.visibility = View.VISIBLE
                    gender.setImageResource(R.drawable.ic_mark_men)
                }
                2 -> {
                    gender.visibility = View.VISIBLE
                    gender.setImageResource(R.drawable.ic_mark_women)
                }
                else -> {
                    gender.visibility = View.GONE
                }
            }
        }
        helper.getViewOrNull<View>(R.id.user_society)?.let { societyLayout ->
            val level = item.society?.level ?: -1
            societyLayout.visibility = View.VISIBLE

            societyLayout.findViewById<TextView?>(R.id.user_society_nameplate)?.let { textView ->
                textView.visibility =
                    if (TextUtils.isEmpty(item.society?.nameplate)) View.GONE else View.VISIBLE
                // The shadow colour is taken from a string array by level; a level outside the
                // array gives null.
                val shadowColor = textView.resources.getStringArray(R.array.ic_society_level_shadow_color)
                    .getOrNull(level)
                var colorInt: Int? = null
                // parseColor throws on a null entry or one it cannot read. The empty catch leaves
                // colorInt null, so the shadow step below is skipped.
                try {
                    colorInt = Color.parseColor(shadowColor)
                } catch (e: java.lang.Exception) {
                }
                if (colorInt != null) {
                    textView.setShadowLayer(1f, 0f, 0.5f, colorInt)
                }
                textView.text = item.society?.nameplate
                // The society level is passed on as the drawable level of the nameplate
                // background.
                textView.background?.setLevel(level)
            }

            societyLayout.findViewById<ImageView?>(R.id.user_society_level)?.let { img ->
                img.setImageLevel(level)
                // Any negative level, such as the -1 default, hides the level image.
                img.visibility = if (level >= 0) View.VISIBLE else View.GONE
            }
        }
        helper.getViewOrNull<TextView>(R.id.society_name)?.let {
            it.text = item.society?.name
            // This reads the nameplate visibility set in the society block above, so it must stay
            // after that block. A visible nameplate limits the name to 7 ems; otherwise the limit
            // is 10.
            val nameplateLayout = helper.getViewOrNull<View>(R.id.user_society_nameplate)
            it.maxEms =
                if (nameplateLayout?.visibility == View.VISIBLE) 7 else 10
        }
        // The activity value is shown after the prefix chosen by rankingType, or 0 when activeVal
        // is null.
        helper.getViewOrNull<TextView>(R.id.society_intro)?.text =
            (if (TextUtils.equals(
                    "",
                    fragment.rankingType
                )
            ) "" else "") + "" + (item.activeVal ?: 0)
    }
}
