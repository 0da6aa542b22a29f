/*
 * Binds each joined fan group row into one list item: the title, the avatar image, the member
 * count, an optional fan badge with its level, live indicators, the intimacy progress and a
 * worn-badge tag. Every view is looked up with getViewOrNull, so a layout without one of these ids
 * skips that part instead of failing. Nothing is stored between calls; each row is rebuilt only
 * from its JoinedFansGroup.Row.
 */
package com.valvavia.sly.android.fragment

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.StBaseAdapter
import com.valvavia.sly.android.bean.fans.JoinedFansGroup
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.view.widget.Avatar

/**
 * Passing null as the data argument starts the adapter with no rows; FansManageFragment fills it
 * later with setList and addData.
 */
class FansGroupAdapter : StBaseAdapter<JoinedFansGroup.Row, BaseViewHolder>(R.layout.item_view_fans_group_list, null) {

    override fun convert(holder: BaseViewHolder, item: JoinedFansGroup.Row) {
        holder.getViewOrNull<TextView>(R.id.fans_group_title)?.text = item.desc

        val avatar = holder.getViewOrNull<Avatar>(R.id.avatar)
        // The avatar widget's image is fetched with getView(256) and cast to ImageView; if the
        // widget or that child is absent, the image load is skipped.
        val userHead = avatar?.getView<View>(256) as ImageView?
        userHead?.let {
            GlideImageLoader.getInstance().loadImage(
                context, item.avatar, it, R.drawable.place_holder_avatar
            )
        }

        holder.getViewOrNull<TextView>(R.id.fans_group_count)?.text =
            "团成员：${AppUtil.formatWanCount(item.fansCnt)} 人"

        val userFanLevel =
            holder.getViewOrNull<ViewGroup>(R.id.user_fan_level)
        if(userFanLevel!=null) {
            // With no fansCard the badge is made INVISIBLE rather than GONE, so it keeps its space
            // and rows with and without a badge line up the same way.
            if (TextUtils.isEmpty(item.fansCard)) {
                userFanLevel.visibility = View.INVISIBLE
            } else {
                // The one clamped value is used as the level of both the name background drawable
                // and the level image, so the two always show the same step.
                val level = AppUtil.clampMaxCount(item.level)
                userFanLevel.visibility = View.VISIBLE
                val nameTextView = userFanLevel.findViewById<TextView>(R.id.user_fan_team_name)
                nameTextView.text = item.fansCard
                nameTextView.background.level = level
                val levelImageView = userFanLevel.findViewById<ImageView>(R.id.user_fan_team_level)
                levelImageView.setImageLevel(level)
            }
        }

        // 直播中动画
        holder.getViewOrNull<LottieAnimationView>(R.id.lottie_person_living)
            ?.takeIf { !TextUtils.isEmpty(item.ddRid) }
            ?.let { AppUtil.playLottieLoop(it) }
        // The frame animation uses the same non-empty ddRid test as the animation above, so both
        // start together.
        holder.getViewOrNull<LottieAnimationView>(R.id.lottie_person_living_frame)
            ?.takeIf { !TextUtils.isEmpty(item.ddRid) }
            ?.let { AppUtil.playLottieLoop(it) }
        // A non-empty ddRid is what marks a row as live in this adapter; without it the whole live
        // container is GONE.
        holder.getViewOrNull<View>(R.id.ll_person_living)?.visibility =
            if (!TextUtils.isEmpty(item.ddRid)) View.VISIBLE else View.GONE

        // 亲密值
        holder.getViewOrNull<TextView>(R.id.fans_group_intimate)?.let { tv ->
            SpanUtils.with(tv)
                .append("我与Ta的亲密值 ").append(item.`val`.toString()).setForegroundColor(tv.context.resources.getColor(R.color.colorAccent))
                .append("/${item.nextVal}")
                .create()
        }

        // 徽章标签
        holder.getViewOrNull<TextView>(R.id.fans_badge_using)
            ?.visibility = if (item.isWear == 1) View.VISIBLE else View.GONE
    }
}
