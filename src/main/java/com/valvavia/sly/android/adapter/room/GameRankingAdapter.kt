/*
 * Binds one row of a game-duration leaderboard. The adapter's convert fills in the rank badge,
 * avatar and frame, display name, membership, badge, gender, growth nameplate, society tag,
 * formatted duration and a marker for the logged-in user's own row. Rank styling comes from the
 * row's layout position, so the list order is taken as the ranking order. A profile whose status
 * equals 1 switches several decorations off and changes the name colour. Every step runs inside
 * one try block, so an exception stops the rest of that row's binding and is only logged.
 */
package com.valvavia.sly.android.adapter.room

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.GameDurationRankingBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.db.RemarkDBManager
import com.valvavia.sly.android.sdk.util.SpanUtils
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.valvavia.sly.android.view.widget.Avatar
import com.valvavia.sly.android.view.widget.PersonGrowthLevel

/**
 * @Description : 游戏时长榜
 */
class GameRankingAdapter(layoutResId: Int, data: List<GameDurationRankingBean.Leaderboard>?) :
    BaseQuickAdapter<GameDurationRankingBean.Leaderboard, BaseViewHolder>(layoutResId, data?.toMutableList()) {
    
    /**
     * BaseQuickAdapter calls this for each bound row. Holders are recycled, so most views are set
     * explicitly to visible or gone each time rather than relying on their previous state.
     */
    override fun convert(baseViewHolder: BaseViewHolder, dataBean: GameDurationRankingBean.Leaderboard) {
        try {
            // Computed once and reused below: when true, the member icon, badge, nameplate and
            // society group are hidden, the name colour type changes and the user_status marker is
            // shown.
            val userStatus = dataBean.userProfile?.status == 1
            baseViewHolder.getViewOrNull<View>(R.id.user_status)?.visibility =
                if (userStatus) View.VISIBLE else View.GONE

            val ivRank = baseViewHolder.getView<ImageView>(R.id.iv_rank)
            val tvRank = baseViewHolder.getView<TextView>(R.id.tv_ranking_index)
            val mainLayout = baseViewHolder.getView<LinearLayout>(R.id.main)

            // Positions 0, 1 and 2 show the rank image at levels 0 to 2, each with its own
            // background; every later row hides the image and shows a numeric label instead.
            when (baseViewHolder.layoutPosition) {
                0 -> {
                    ivRank.visibility = View.VISIBLE
                    tvRank.visibility = View.GONE
                    ivRank.setImageLevel(0)
                    mainLayout.setBackgroundResource(R.mipmap.room_rank_user_item_no1)
                }

                1 -> {
                    ivRank.visibility = View.VISIBLE
                    tvRank.visibility = View.GONE
                    ivRank.setImageLevel(1)
                    mainLayout.setBackgroundResource(R.mipmap.room_rank_user_item_no2)
                }

                2 -> {
                    ivRank.visibility = View.VISIBLE
                    tvRank.visibility = View.GONE
                    ivRank.setImageLevel(2)
                    mainLayout.setBackgroundResource(R.mipmap.room_rank_user_item_no3)
                }

                else -> {
                    ivRank.visibility = View.GONE
                    tvRank.visibility = View.VISIBLE
                    // Gives a two-digit, one-based rank: position 3 gives "04" and position 9
                    // gives "10"; from position 99 it grows to three digits ("100").
                    val data = String.format("%02d", baseViewHolder.layoutPosition + 1)
                    tvRank.text = data
                    mainLayout.setBackgroundResource(R.color.colorPrimary)
                }
            }

            val view = baseViewHolder.getViewOrNull<Avatar>(R.id.avatar)
            // The image goes into the Avatar widget's inner view fetched with getView(256), with
            // place_holder_avatar as the placeholder; a missing Avatar passes a null target.
            GlideImageLoader.Companion.loader.load(
                context,
                dataBean.userProfile?.avatar,
                view?.getView(256),
                R.drawable.place_holder_avatar
            )

            view?.loadFrame(dataBean.userProfile?.avatarFrame, dataBean.userProfile?.status)

            dataBean.userProfile?.let { bean ->
                val nickname = bean.displayName ?: return@let
                // A missing profile id is looked up as 0.
                val remarkDBInfo = RemarkDBManager.instance?.findByUserId(bean.id ?: 0)
                val remark = remarkDBInfo?.remark
                // A non-empty local remark replaces the nickname; a null or empty remark falls
                // back to displayName.
                var data =
                    if (remark.isNullOrEmpty()) nickname else remarkDBInfo?.remark!!
                SpanUtils.with(baseViewHolder.getView(R.id.tv_user_name))
                    .append(data)
                    .setForegroundColor(
                        AppUtil.getMemberColorForType(
                            context,
                            bean.member,
                            if (userStatus) 4 else 1,
                            R.color.color_333333
                        )
                    ).create()
            }

            val member: String = dataBean.userProfile?.member ?: ""
            val memberFlag: Int = dataBean.userProfile?.memberFlag ?: 0
            // Missing member data is passed as "" and 0.
            val level = AppUtil.getVipLevel(member, memberFlag)
            baseViewHolder.getViewOrNull<ImageView>(R.id.user_member)?.let { view ->
                if (level > 0 && !userStatus) {
                    view.setImageLevel(level)
                    view.visibility = View.VISIBLE
                } else {
                    view.visibility = View.GONE
                }
            }


            // The badge loads only when its URL is non-empty and the user is not status 1; the
            // placeholder argument is 0.
            if (!TextUtils.isEmpty(dataBean.userProfile?.badge) && !userStatus) {
                baseViewHolder.getViewOrNull<View>(R.id.user_badge)?.visibility = View.VISIBLE

                GlideImageLoader.Companion.loader.load(
                    context,
                    dataBean.userProfile?.badge,
                    baseViewHolder.getView<ImageView>(R.id.user_badge),
                    0
                )
            } else {
                baseViewHolder.getViewOrNull<View>(R.id.user_badge)?.visibility = View.GONE
            }

            baseViewHolder.getViewOrNull<ImageView>(R.id.iv_gender)?.let { view ->
                when (dataBean.userProfile?.gender) {
                    1 -> {
                        view.visibility = View.VISIBLE
                        view.setImageResource(R.drawable.ic_mark_men)
                    }

                    2 -> {
                        view.visibility = View.VISIBLE
                        view.setImageResource(R.drawable.ic_mark_women)
                    }

                    else -> view.visibility = View.GONE
                }
            }

            val nameplate = baseViewHolder.getView<PersonGrowthLevel>(R.id.user_nameplate)
            // An absent growth level defaults to -1, which hides the nameplate; showing it needs a
            // level of at least 0, valid == true and a status other than 1.
            val level2: Int = dataBean.userProfile?.growthLevel ?: -1
            if (level2 >= 0 && dataBean.userProfile?.valid == true && !userStatus) {
                nameplate.visibility = View.VISIBLE
                nameplate.setImageLevel(level2)
            } else {
                nameplate.visibility = View.GONE
            }

            val social = baseViewHolder.getViewOrNull<ViewGroup>(R.id.user_society)
            if (social != null) {
                social.visibility = View.VISIBLE
                // An absent society level becomes -1, which hides the level icon and makes the
                // colour lookup below return null.
                val socialLevel = dataBean.userProfile?.society?.level ?: -1
                val isVisable = socialLevel >= 0
                // The group's final visibility depends only on user status, not on whether a
                // society exists.
                social.visibility = if (userStatus) View.GONE else View.VISIBLE
                //用户称号
                social.findViewById<TextView>(R.id.user_society_nameplate)?.let {
                    it.text = dataBean.userProfile?.society?.nameplate
                    val color = it.resources.getStringArray(R.array.ic_society_level_shadow_color)
                    // getOrNull returns null for an index outside the array, for example -1.
                    val shadowColor = color.getOrNull(socialLevel)
                    // Color.parseColor throws on a null or malformed string; the catch turns that
                    // into null, so no shadow layer is applied in that case.
                    try {
                        Color.parseColor(shadowColor)
                    } catch (e: Exception) {
                        null
                    }?.let { shadow ->
                        it.setShadowLayer(1f, 0f, 0.5f, shadow)
                    }

                    // The nameplate text view is shown only when the society nameplate is
                    // non-empty.
                    it.visibility = if (dataBean.userProfile?.society?.nameplate.isNullOrEmpty()
                            .not()
                    ) View.VISIBLE else View.GONE
                    (it.background)?.run {
                        (this as Drawable).level = socialLevel
                    }
                }
                //工会等级
                social.findViewById<ImageView>(R.id.user_society_level)?.let {
                    it.setImageLevel(socialLevel)
                    it.visibility = if (isVisable) View.VISIBLE else View.GONE
                }
            }

            val tvContent = baseViewHolder.getView<TextView>(R.id.tv_content)
            tvContent.text = AppUtil.formatDuration(dataBean.duration)

            // The own-row marker needs a non-empty saved token and an entry userId equal to the
            // current user's uid; without a token it stays hidden.
            if (!TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                if (dataBean.userId == AppUtil.getCurrentUser()?.uid!!) {
                    baseViewHolder.getView<ImageView>(R.id.iv_user_tag).visibility =
                        View.VISIBLE
                } else {
                    baseViewHolder.getView<ImageView>(R.id.iv_user_tag).visibility =
                        View.GONE
                }
            } else {
                baseViewHolder.getView<ImageView>(R.id.iv_user_tag).visibility = View.GONE
            }
        } catch (e: Exception) {
            // Only the exception message is logged, at debug level, under the GameRankingAdapter
            // tag.
            LogUtils.d("GameRankingAdapter", "convert exception:" + e.message)
        }
    }



}
