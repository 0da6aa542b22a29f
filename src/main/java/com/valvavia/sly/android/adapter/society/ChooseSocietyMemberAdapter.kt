/*
 * Binds each SocietyMember row of a member-picker list: avatar with frame, VIP and badge icons,
 * gender mark, nickname, growth nameplate and society rank. The rank data comes from
 * mSocietyMemberLevels, keyed by user id, and is read only at bind time, so entries added later
 * appear only after the rows rebind. A profile status of 1 counts as playing, which hides the VIP,
 * badge and nameplate icons and changes the name colour. Every view lookup uses getViewOrNull, so
 * a layout lacking a view skips that part instead of failing.
 */
package com.valvavia.sly.android.adapter.society

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.blankj.utilcode.util.ActivityUtils
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.bean.society.SocietyMember
import com.valvavia.sly.android.bean.society.SocietyMemberLevelBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.db.RemarkDBManager
import com.valvavia.sly.android.sdk.util.SpanUtils
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.view.widget.Avatar
import com.valvavia.sly.android.view.widget.PersonGrowthLevel
import com.valvavia.sly.android.view.widget.SocietyPersonLevel

class ChooseSocietyMemberAdapter :
        BaseQuickAdapter<SocietyMember, BaseViewHolder>(R.layout.item_society_choose_member) {

    /**
     * Rank data per user id, read in convert; a member with no entry shows level 0 and, unless a
     * type 0 or 1 title applies, an empty level name.
     */
    val mSocietyMemberLevels by lazy { mutableMapOf<Long, SocietyMemberLevelBean>() }

    override fun convert(holder: BaseViewHolder, item: SocietyMember) {
        // This single flag gates the VIP icon, badge and nameplate and picks the name colour
        // below.
        val isPlaying = item.userProfile.status == 1

        val level = mSocietyMemberLevels[item.userProfile.id]

        val avatarView = holder.getViewOrNull<Avatar>(R.id.avatar)
        // The image target is a child of the Avatar widget looked up by a fixed id and cast to
        // ImageView; it is null when the layout has no Avatar, and the frame call is then skipped
        // too.
        GlideImageLoader.getLoader().loadImage(
            context,
            item.userProfile.avatar,
            avatarView?.getView<View>(256) as ImageView?,
            R.drawable.place_holder_avatar,
        )
        avatarView?.loadFrame(item.userProfile.avatarFrame, item.userProfile.status)

        // A null member string is passed as empty; only a level above zero shows the icon, and
        // that level is set as the drawable's image level.
        val vipLevel = AppUtil.getVipLevel(item.userProfile.member ?: "", item.userProfile.memberFlag)
        holder.getViewOrNull<ImageView>(R.id.user_member)?.also {
            if (vipLevel > 0 && !isPlaying) {
                it.setImageLevel(vipLevel)
                it.visibility = View.VISIBLE
            } else it.visibility = View.GONE
        }

        // The else branch hides the badge so a recycled row never keeps an earlier member's badge.
        val badgeView = holder.getViewOrNull<ImageView>(R.id.user_badge)
        // 显示徽章
        if (item.userProfile.badge.isNullOrEmpty().not() && !isPlaying) {
            badgeView?.visibility = View.VISIBLE
            GlideImageLoader.getLoader().loadImage(context, item.userProfile.badge, badgeView, 0)
        } else badgeView?.visibility = View.GONE

        holder.getViewOrNull<ImageView>(R.id.iv_gender)?.also {
            // Gender 1 and 2 pick the two marks; any other value, including 0, hides the view.
            when (item.userProfile.gender) {
                1 -> {
                    it.visibility = View.VISIBLE
                    it.setImageResource(R.drawable.ic_mark_men)
                }
                2 -> {
                    it.visibility = View.VISIBLE
                    it.setImageResource(R.drawable.ic_mark_women)
                }
                else -> it.visibility = View.GONE
            }
        }

        holder.getViewOrNull<TextView>(R.id.nick_tv)?.also {
            // The name is the stored remark for this user id when RemarkDBManager yields one,
            // falling back to displayName also when the manager instance is null.
            SpanUtils.with(it)
                    .append(RemarkDBManager.getInstance()?.getRemarkOrDefault(item.userProfile.id, item.userProfile.displayName) ?: item.userProfile.displayName)
                    .setForegroundColor(ContextCompat.getColor(context, if (isPlaying) R.color.special_user_color else R.color.color_333333))
                    .create()
        }

        holder.getViewOrNull<PersonGrowthLevel>(R.id.user_nameplate)?.also {
            val growth = item.userProfile.growthLevel
            // A growthLevel of 0 still shows the nameplate; only a negative value, playing status
            // or an invalid profile hides it.
            if (growth >= 0 && !isPlaying && item.userProfile.valid) {
                it.visibility = View.VISIBLE
                it.setImageLevel(growth)
            } else {
                it.visibility = View.GONE
            }
        }

        holder.getViewOrNull<SocietyPersonLevel>(R.id.society_honor_level)?.let {
            it.isVisible = item.userProfile.valid
            val lv = level?.level ?: 0
            // Types 0 and 1 get fixed titles whatever the rank entry holds; other types use the
            // entry's levelName, so type 2 with no entry gives level 0 and an empty name.
            val lvName = when (item.type) {
                0 -> "团长"
                1 -> "副团长"
                else -> level?.levelName ?: ""
            }
            it.setLevel(lv, lvName)
            // The listener is set again on every bind, so a recycled view always opens the row's
            // current member.
            it.setOnClickListener { v -> openPersonalPage(item, v) }
        }

        holder.getViewOrNull<ImageView>(R.id.society_interact_mark)?.also {
            // The medal shows only when a rank entry exists with a non-empty medalIcon and the
            // profile is valid; it is disk-cached as the decoded resource.
            level?.medalIcon.let { mark ->
                if (mark.isNullOrEmpty().not() && item.userProfile.valid) {
                    it.visibility = View.VISIBLE
                    GlideImageLoader.getLoader().loadImageWithStrategy(it.context, level?.medalIcon, it, diskCacheStrategy = DiskCacheStrategy.RESOURCE)
                } else it.visibility = View.GONE
            }
        }
    }

    private fun openPersonalPage(item: SocietyMember, v: View) {
        // A tap does nothing unless the top activity is a BaseActivity; the user id is passed as a
        // string under "personalUid" with route 1000.
        val activity = ActivityUtils.getTopActivity() as? BaseActivity ?: return
        val bundle = Bundle()
        bundle.putString("personalUid", item.userProfile.id.toString())
        activity.routeTarget(1000, bundle)
    }
}
