/*
 * Fills one row of a room ranking list from a RankBean. The row's index in data sets both the rank
 * number and the top-three styling. The rank type given at construction picks the icon beside the
 * point value. The user profile drives the avatar, name, tags and living animation. Manager status
 * is worked out once per row and hides the growth level, VIP, society and badge views while
 * showing the status label. Most views are fetched with getViewOrNull, so a layout that lacks a
 * view simply skips that part.
 */
package com.valvavia.sly.android.adapter.room

import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.room.RoomRankListActivity
import com.valvavia.sly.android.adapter.StBaseAdapter
import com.valvavia.sly.android.bean.room.RoomRankListBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.db.RemarkDBManager
import com.valvavia.sly.android.sdk.util.SpanUtils
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.view.widget.Avatar
import com.valvavia.sly.android.view.widget.DrawableText
import com.valvavia.sly.android.view.widget.PersonGrowthLevel

class RoomRankListAdapter(layoutResId: Int, data: MutableList<RoomRankListBean.RankBean>?, mType: Int) :
    StBaseAdapter<RoomRankListBean.RankBean, BaseViewHolder>(layoutResId, data) {
    /**
     * Fixed for the adapter's lifetime and compared against the RoomRankListActivity type
     * constants to choose the point icon.
     */
    private val rankType = mType

    override fun convert(baseViewHolder: BaseViewHolder, dataBean: RoomRankListBean.RankBean) {
        // A missing profile counts as status 0, and only statuses 1 and 3 count as managers.
        val status = dataBean.userProfile?.status ?: 0
        val isManager = status == 1 || status == 3
        val itemView = baseViewHolder.itemView
        // The rank comes from an equals lookup with indexOf, so two equal beans both get the first
        // one's index. Indexes 0 to 2 get their own background and rank colour, and any later
        // index gets the plain item colour.
        when (data.indexOf(dataBean)) {
            0 -> {
                itemView.setBackgroundResource(R.mipmap.room_rank_user_item_no1)
                baseViewHolder.setTextColor(R.id.tv_ranking, Color.parseColor("#FFAA3F"))
            }
            1 -> {
                itemView.setBackgroundResource(R.mipmap.room_rank_user_item_no2)
                baseViewHolder.setTextColor(R.id.tv_ranking, Color.parseColor("#A1B4CC"))
            }
            2 -> {
                itemView.setBackgroundResource(R.mipmap.room_rank_user_item_no3)
                baseViewHolder.setTextColor(R.id.tv_ranking, Color.parseColor("#D38161"))
            }
            else -> {
                baseViewHolder.itemView.setBackgroundResource(R.color.head_line_center_item_bg_color)
                baseViewHolder.setTextColor(R.id.tv_ranking, ContextCompat.getColor(itemView.context, R.color.color_959AA5))
            }
        }

        // The shown rank is one-based, so the bean at index 2 displays "3".
        baseViewHolder.getViewOrNull<TextView>(R.id.tv_ranking)?.text = (data.indexOf(dataBean) + 1).toString()

        val dtPointView = baseViewHolder.getViewOrNull<DrawableText>(R.id.dt_rank_point)
        if (dtPointView != null) {
            dtPointView.text = dataBean.point.toString()
            val d = DrawableText.DrawableState(Gravity.CENTER_VERTICAL)
            d.visible = true
            // If rankType matches none of the three constants, the drawable state is still marked
            // visible and sized, but no drawable is set on it.
            when (rankType) {
                RoomRankListActivity.PLAYED_TYPE -> {
                    d.setDrawable(dtPointView.resources.getDrawable(R.mipmap.tag_rank_value_played))
                }
                RoomRankListActivity.POWER_TYPE -> {
                    d.setDrawable(dtPointView.resources.getDrawable(R.mipmap.tag_rank_value_power))
                }
                RoomRankListActivity.CHARM_TYPE -> {
                    d.setDrawable(dtPointView.resources.getDrawable(R.mipmap.tag_rank_value_charm))
                }
            }
            // The icon is sized to 12dp square and placed to the left of the point text.
            d.setSize(SizeUtils.dp2px(12f), SizeUtils.dp2px(12f))
            dtPointView.setLeftState(d)
        }

        baseViewHolder.getViewOrNull<TextView>(R.id.user_status)?.run {
            visibility = if (isManager) View.VISIBLE else View.GONE
            // Status 3 shows "超管"; the other manager status, 1, shows "官方". For non-managers the
            // label is hidden.
            text = if (status == 3) "超管" else "官方"
        }
        val avatar = baseViewHolder.getViewOrNull<Avatar>(R.id.avatar)
        // A null avatar widget passes a null target view to the loader, with place_holder_avatar
        // as the placeholder.
        GlideImageLoader.getInstance().loadImage(context,
                dataBean.userProfile?.avatar, avatar?.getView<View>(256) as ImageView?,
                R.drawable.place_holder_avatar)
        // The view held in frame is made INVISIBLE, so it keeps its layout space.
        val frame: View? = avatar?.getView<View>(512)
        frame?.visibility = View.INVISIBLE

        val userName = dataBean.userProfile?.displayName
        if (userName != null) {
            // A stored remark for the user's id is preferred over the display name. The code falls
            // back to displayName when there is no RemarkDBManager instance or when the lookup
            // returns null.
            var remarkName: String = userName
            val dbManager = RemarkDBManager.getInstance()
            if (dbManager != null) {
                remarkName = dbManager.getRemarkOrDefault(dataBean.userProfile?.id, remarkName) ?: remarkName
            }
            // The name colour comes from the member value, with type 4 passed for managers and 1
            // for everyone else, and color_333333 as the default. When displayName is null, this
            // text view is left unchanged.
            SpanUtils.with(baseViewHolder.getView<TextView>(R.id.tv_user_name))
                    .append(remarkName)
                    .setForegroundColor(
                            AppUtil.getMemberColorForType(context,
                                    dataBean.userProfile?.member,
                                    if (isManager) 4 else 1, R.color.color_333333))
                    .create()
        }

        val growthLevelView = baseViewHolder.getViewOrNull<PersonGrowthLevel>(R.id.user_nameplate)
        // A missing profile or growth level maps to -1, which hides the nameplate.
        val growthLevel = dataBean.userProfile?.growthLevel ?: -1
        // The nameplate shows only for a non-negative level, a non-manager, and valid being
        // exactly true; a null valid counts as false.
        if (growthLevel >= 0 && !isManager && dataBean.userProfile?.valid == true) {
            growthLevelView?.run {
                visibility = View.VISIBLE
                setImageLevel(growthLevel)
            }
        } else {
            growthLevelView?.visibility = View.GONE
        }

        // A missing member becomes an empty string and a missing flag becomes 0. The VIP icon
        // appears only when the result is above 0 and the user is not a manager.
        val vip = AppUtil.getVipLevel(dataBean.userProfile?.member ?: "",
                dataBean.userProfile?.memberFlag ?: 0)
        val vipView = baseViewHolder.getViewOrNull<ImageView>(R.id.user_member)
        vipView?.run {
            if (vip > 0 && !isManager) {
                setImageLevel(vip)
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }

        val societyNameplate = baseViewHolder.getViewOrNull<ViewGroup>(R.id.user_society)
        if (societyNameplate != null) {
            // A missing society gives level -1. That level is still applied as a drawable and
            // image level below.
            val level = dataBean.userProfile?.society?.level ?: -1

            // For managers the container is hidden, but its children are still filled in.
            societyNameplate.visibility = if (isManager) View.GONE else View.VISIBLE
            val plate = societyNameplate.findViewById<TextView>(R.id.user_society_nameplate)
            if (plate != null) {
                plate.text = dataBean.userProfile?.society?.nameplate
                val colors = plate.resources.getStringArray(R.array.ic_society_level_shadow_color)
                // getOrNull gives null when the level is -1 or past the end of the array. Any
                // exception from parseColor is swallowed, and the shadow is applied only when a
                // colour was actually parsed.
                val shadowColor = colors.getOrNull(level)
                var shadowColorVal: Int? = null
                try {
                    shadowColorVal = Color.parseColor(shadowColor)

                } catch (e: Exception) {

                }
                if (shadowColorVal != null) {
                    plate.setShadowLayer(1f, 0f, .5f, shadowColorVal)
                }
                plate.visibility = if (TextUtils.isEmpty(dataBean.userProfile?.society?.nameplate)) View.GONE else View.VISIBLE
                // 颜色值对应Drawable中的level值
                plate.background?.setLevel(level)
            }
            val levelView = societyNameplate.findViewById<ImageView>(R.id.user_society_level)
            if (levelView != null) {
                // At level -1 the level image is hidden, even though the level is still set.
                levelView.setImageLevel(level)
                levelView.visibility = if (level >= 0) View.VISIBLE else View.GONE
            }
        }

        // The badge shows only when the profile has a non-empty badge and the user is not a
        // manager. Otherwise the view is hidden and no image is loaded.
        if (!dataBean.userProfile?.badge.isNullOrEmpty() && !isManager) {
            val badge = baseViewHolder.getViewOrNull<View>(R.id.user_badge)
            badge?.visibility = View.VISIBLE
            GlideImageLoader.getInstance().loadImage(context, dataBean.userProfile?.badge, baseViewHolder.getView<ImageView>(R.id.user_badge), 0)
        } else {
            val badge = baseViewHolder.getViewOrNull<View>(R.id.user_badge)
            badge?.visibility = View.GONE
        }

        val gender = baseViewHolder.getViewOrNull<ImageView>(R.id.iv_gender)
        if (gender != null) {
            val userGender = dataBean.userProfile?.gender
            // Gender 1 and 2 pick their mark icons. Any other value, including a missing profile,
            // hides the view.
            when (userGender) {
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

        // The living animation is delegated to AppUtil with the whole bean and the row's possibly
        // null views.
        AppUtil.showLivingAnimation(
            baseViewHolder.getViewOrNull<LottieAnimationView>(R.id.lottie_person_living),
            baseViewHolder.getViewOrNull<LottieAnimationView>(R.id.lottie_person_living_frame),
            baseViewHolder.getViewOrNull<LinearLayout>(R.id.ll_person_living),
            baseViewHolder.getViewOrNull<Avatar>(R.id.avatar),
            dataBean
        )
    }
}
