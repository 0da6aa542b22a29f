/*
 * Binds one row of a room ranking list, where each entry carries a pair of user profiles shown as
 * two avatars and two names. The row's position in the adapter data picks the background and rank
 * colour for the top three, and the first profile alone drives the status tag, nameplate,
 * membership, society, badge, gender and living views. Users whose status is 1 or 3 get a tag, and
 * most decoration for the first profile is hidden for them. Views are mostly looked up with
 * getViewOrNull, so layouts that lack an optional view simply skip it.
 */
package com.valvavia.sly.android.adapter.rank

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.R.id as ViewIds
import com.valvavia.sly.android.adapter.StBaseAdapter
import com.valvavia.sly.android.bean.UserProfile
import com.valvavia.sly.android.bean.room.RoomRankListBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.db.RemarkDBManager
import com.valvavia.sly.android.sdk.util.SpanUtils
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.view.widget.Avatar
import com.valvavia.sly.android.view.widget.DrawableText
import com.valvavia.sly.android.view.widget.PersonGrowthLevel

/**
 * mType is only forwarded to AppUtil when formatting the rank point value.
 */
class RoomRankIntimateAdapter(
    layoutResId: Int,
    data: MutableList<RoomRankListBean.RankBean>?,
    private val mType: Int,
) : StBaseAdapter<RoomRankListBean.RankBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(baseViewHolder: BaseViewHolder, item: RoomRankListBean.RankBean) {
        // The first and second entries of friendshipsUserProfile; either is null when the list is
        // null or too short, and the matching avatar and name are then left unbound except for the
        // placeholder image.
        val uu: UserProfile? = item.friendshipsUserProfile?.getOrNull(0)
        val du: UserProfile? = item.friendshipsUserProfile?.getOrNull(1)
        val status = uu?.status ?: 0
        // status 1: official account, 3: super admin
        val specialUser = status == 1 || status == 3


        baseViewHolder.itemView.apply {
            // Position comes from the first equal element in data, so two entries that compare
            // equal both get the first one's rank and styling.
            when (data.indexOf(item)) {

                0 -> {
                    setBackgroundResource(R.mipmap.room_rank_user_item_no1)
                    baseViewHolder.setTextColor(ViewIds.tv_ranking, Color.parseColor("#FFAA3F"))

                }

                1 -> {
                    setBackgroundResource(R.mipmap.room_rank_user_item_no2)
                    baseViewHolder.setTextColor(ViewIds.tv_ranking, Color.parseColor("#A1B4CC"))

                }

                2 -> {
                    setBackgroundResource(R.mipmap.room_rank_user_item_no3)
                    baseViewHolder.setTextColor(ViewIds.tv_ranking, Color.parseColor("#D38161"))

                }

                else -> {
                    // Rows from index 3 on share one plain background and a grey rank colour,
                    // while indexes 0 to 2 each get their own background and colour.
                    setBackgroundResource(R.color.head_line_center_item_bg_color)
                    baseViewHolder.setTextColor(
                        ViewIds.tv_ranking, ContextCompat.getColor(context, R.color.color_959AA5)
                    )
                }
            }
        }.let {
            // The outer let only sequences the remaining bindings after the background is set; the
            // displayed rank is one-based, so index 4 shows "5".
            baseViewHolder.getViewOrNull<TextView>(ViewIds.tv_ranking)?.let {
                it.text = "${data.indexOf(item).plus(1)}"
            }
            baseViewHolder.getViewOrNull<DrawableText>(ViewIds.dt_rank_point)?.apply {
                AppUtil.instance.setRankValueText(this, item.point, mType)
            }
            baseViewHolder.getViewOrNull<TextView>(ViewIds.user_status)?.let {
                it.visibility = if (specialUser) View.VISIBLE else View.GONE
                // The text is set even when the tag is hidden; a status of 1 gets the second label
                // and 3 gets the first.
                it.text = if (status == 3) "超管" else "官方"
            }

            val avatarWidget = baseViewHolder.getViewOrNull<Avatar>(ViewIds.avatar)
            val avatarWidget1 = baseViewHolder.getViewOrNull<Avatar>(ViewIds.avatar1)

            // Both avatars load through Glide with the same placeholder, which also covers a null
            // avatar URL or a missing profile.
            GlideImageLoader.instance.loadImage(
                context, uu?.avatar, avatarWidget?.getView(256) as ImageView?, R.drawable.place_holder_avatar
            )
            GlideImageLoader.instance.loadImage(
                context, du?.avatar, avatarWidget1?.getView(256) as ImageView?, R.drawable.place_holder_avatar
            )
            // The child looked up with 512 is hidden on both avatars but keeps its space, because
            // it is set INVISIBLE and not GONE.
            avatarWidget?.getView<View>(512)?.setVisibility(View.INVISIBLE)
            avatarWidget1?.getView<View>(512)?.setVisibility(View.INVISIBLE)

            uu?.apply {
                displayName?.let {
                    val remarkName =
                        RemarkDBManager.getInstance()?.getRemarkOrDefault(id, it) ?: it
                    SpanUtils.with(baseViewHolder.getView<TextView>(ViewIds.tv_user_name)).apply {
                        append(remarkName)
                        // The colour depends on the profile's member value and on the type
                        // argument, which is 4 for status 1 or 3 users and 1 otherwise.
                        setForegroundColor(
                            AppUtil.instance.getMemberColorForType(
                                context,
                                member,
                                if (specialUser) 4 else 1,
                                R.color.color_333333
                            )
                        )

                    }.create()
                }
            }
            du?.apply {
                displayName?.let {
                    val remarkName =
                        RemarkDBManager.getInstance()?.getRemarkOrDefault(id, it) ?: it
                    SpanUtils.with(baseViewHolder.getView<TextView>(ViewIds.tv_user_name1)).apply {
                        append(remarkName)
                        setForegroundColor(
                            AppUtil.instance.getMemberColorForType(
                                context,
                                uu?.member,
                                if (specialUser) 4 else 1,
                                R.color.color_333333
                            )
                        )

                    }.create()
                }
            }
            baseViewHolder.getViewOrNull<PersonGrowthLevel>(ViewIds.user_nameplate)
                .apply {
                    val level = uu?.growthLevel ?: -1
                    // The nameplate shows only when a growth level is present and non-negative,
                    // the user is not special and valid is exactly true; a missing profile gives
                    // level -1 and hides it.
                    if (level >= 0 && !specialUser && uu?.valid == true) {
                        this?.visibility = View.VISIBLE
                        this?.setImageLevel(level)
                    } else {
                        this?.visibility = View.GONE
                    }
                }


            baseViewHolder.getViewOrNull<ImageView>(ViewIds.user_member)?.apply {
                // Missing member data is passed as an empty string and 0, and the icon is shown
                // only for a positive VIP level from a non-special user.
                val member = AppUtil.instance.getVipLevel(uu?.member ?: "", uu?.memberFlag ?: 0)
                visibility = View.GONE
                if (member > 0 && !specialUser) {
                    setImageLevel(member)
                    visibility = View.VISIBLE
                } else {
                    visibility = View.GONE
                }
            }

            baseViewHolder.getViewOrNull<ViewGroup>(ViewIds.user_society)?.apply {
                val level = uu?.society?.level ?: -1
                // The society group is visible for every non-special user even without a society,
                // so its children decide what actually appears.
                visibility = if (specialUser) View.GONE else View.VISIBLE

                this.findViewById<TextView?>(ViewIds.user_society_nameplate)?.let {
                    it.text = uu?.society?.nameplate
                    val levelColorStr =
                        it.resources.getStringArray(R.array.ic_society_level_shadow_color)
                            .getOrNull(level)
                    // A colour string that Color.parseColor rejects is ignored, and the nameplate
                    // is simply drawn without a shadow.
                    try {
                        levelColorStr?.let { color ->
                            it.setShadowLayer(1f, 0f, 0.5f, Color.parseColor(color))
                        }
                    } catch (e: Exception) {

                    }
                    it.visibility =
                        if (TextUtils.isEmpty(uu?.society?.nameplate)) View.GONE else View.VISIBLE

                    // The background drawable's level is set to the society level, so a level-list
                    // or similar drawable can pick its look from it.
                    it.background?.level = level
                }
                findViewById<ImageView?>(ViewIds.user_society_level)?.let {
                    it.setImageLevel(level)
                    // setImageLevel is still called with -1 before the icon is hidden.
                    it.visibility = if (level >= 0) View.VISIBLE else View.GONE
                }
            }
            // The badge image is only requested for a non-empty badge from a non-special user;
            // otherwise the view is hidden and no load is made.
            if (!TextUtils.isEmpty(uu?.badge) && !specialUser) {
                baseViewHolder.getViewOrNull<View>(ViewIds.user_badge)?.visibility = View.VISIBLE
                GlideImageLoader.instance.loadImage(context,
                    uu?.badge, baseViewHolder.getViewOrNull<ImageView>(ViewIds.user_badge), 0
                )
            } else {
                baseViewHolder.getViewOrNull<View>(ViewIds.user_badge)?.visibility = View.GONE
            }

            baseViewHolder.getViewOrNull<ImageView>(ViewIds.iv_gender)?.let {
                // Gender 1 and 2 map to their own icons; null or any other value hides the view.
                when (uu?.gender) {
                    1 -> {
                        it.visibility = View.VISIBLE
                        it.setImageResource(R.drawable.ic_mark_men)
                    }

                    2 -> {
                        it.visibility = View.VISIBLE
                        it.setImageResource(R.drawable.ic_mark_women)
                    }

                    else -> {
                        it.visibility = View.GONE
                    }
                }
            }

            AppUtil.instance.apply {
                // Living status is set from the whole rank item and uses only the first avatar
                // view.
                this.setLivingStatus(
                    lottieAnimationView = baseViewHolder.getViewOrNull<LottieAnimationView>(ViewIds.lottie_person_living),
                    lottieAnimationViewFrame = baseViewHolder.getViewOrNull<LottieAnimationView>(ViewIds.lottie_person_living_frame),
                    avatarLayout = baseViewHolder.getViewOrNull<LinearLayout>(ViewIds.ll_person_living),
                    avatar = baseViewHolder.getViewOrNull<Avatar>(ViewIds.avatar),
                    item = item
                )
            }

        }
    }

}
