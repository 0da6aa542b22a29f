/*
 * Fills rows of recent play partners. convert sets the game line and invite button from the bean.
 * When the bean has a user id, it takes that user's profile from UserInfoLoader's cache and hands
 * it to bindUserInfo, also copying it into the bean's localUserProfile. bindUserInfo sets the
 * name, avatar, gender and the fan, growth, VIP, society and badge markers. Each view is looked up
 * with getViewOrNull, so a layout lacking one simply skips it.
 */
package com.valvavia.sly.android.fragment.room

import android.text.TextUtils
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.StBaseAdapter
import com.valvavia.sly.android.bean.UserProfile
import com.valvavia.sly.android.bean.room.PartyPlayMateBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.db.RemarkDBManager
import com.valvavia.sly.android.db.UserInfoLoader
import com.valvavia.sly.android.db.UserProfile3
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.view.widget.PersonGrowthLevel

class PartyPlayMateAdapter(list: List<PartyPlayMateBean>?) : StBaseAdapter<PartyPlayMateBean, BaseViewHolder>(
    R.layout.item_view_party_playmate, list) {

    /**
     * Returns at once on null, leaving the row's previous content in place; convert always passes
     * a non-null profile.
     */
    fun bindUserInfo(holder: BaseViewHolder, profile2: UserProfile3?) {
        if (profile2 == null) return
        val remarkDbMg = RemarkDBManager.getInstance()
        // The name comes from getRemarkOrDefault with the user id and displayName; if
        // RemarkDBManager.getInstance() is null, name is null and the name view shows empty text.
        val name = remarkDbMg?.getRemarkOrDefault(profile2.userid,
            profile2.displayName)
        holder.getViewOrNull<com.valvavia.sly.android.view.widget.Avatar>(R.id.avatar)?.apply {
            // The inner image is fetched from the Avatar by the literal id 256 and cast to
            // ImageView.
            GlideImageLoader.getInstance().loadImage(context, profile2.avatar, getView<View>(256) as ImageView, R.drawable.place_holder_avatar)
            loadFrame(profile2.avatarFrame)
        }
        holder.getViewOrNull<TextView>(R.id.tv_user_name)?.let {
            it.text = name
        }
        // Status 1 shows the status label and hides the fan, growth, VIP, society and badge
        // markers below.
        val isOffLine = profile2.status == 1

        holder.getViewOrNull<TextView>(R.id.user_status)?.run {
            visibility = if(isOffLine) View.VISIBLE else View.GONE
        }
        holder.getViewOrNull<ImageView>(R.id.iv_gender)?.let {
            // Only genders 1 and 2 show an icon; any other value hides it, so a reused row drops
            // the old icon.
            when (profile2.gender) {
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
        holder.getViewOrNull<ViewGroup>(R.id.user_fan_level)?.let {
            if (TextUtils.isEmpty(profile2.fansCard) || isOffLine) {
                it.visibility = View.GONE
            } else {
                it.visibility = View.VISIBLE
                // The value from AppUtil.clampMaxCount drives both the team-name background and
                // the level icon, keeping them in step.
                val fanLevel = AppUtil.clampMaxCount(profile2.fansLevel)
                val fansTeam = it.findViewById<TextView>(R.id.user_fan_team_name)
                fansTeam.text = profile2.fansCard
                val backGround = fansTeam.background
                backGround.setLevel(fanLevel)
                val teamLevel = it.findViewById<ImageView>(R.id.user_fan_team_level)
                teamLevel.setImageLevel(fanLevel)
            }
        }
        val userGrowthLevel = holder.getViewOrNull<PersonGrowthLevel>(R.id.user_nameplate)
        val growthLevel = profile2.growthLevel
        // A negative level, status 1 or a profile whose isValid is false hides the plate;
        // otherwise the growth level becomes its image level.
        if (growthLevel < 0 || isOffLine || !profile2.isValid) {
            userGrowthLevel?.visibility = View.GONE
        } else {
            userGrowthLevel?.visibility = View.VISIBLE
            userGrowthLevel?.setImageLevel(growthLevel)
        }
        val userMemberLevel = holder.getViewOrNull<ImageView>(R.id.user_member)
        // A null member becomes an empty string before AppUtil.getVipLevel combines it with
        // memberFlag; a result of 0 or less hides the icon.
        val member = profile2.member ?: ""
        val vipLevel = AppUtil.getVipLevel(member, profile2.memberFlag)
        if (vipLevel <= 0 || isOffLine) {
            userMemberLevel?.visibility = View.GONE
        } else {
            userMemberLevel?.apply {
                setImageLevel(vipLevel)
                visibility = View.VISIBLE
            }
        }
        holder.getViewOrNull<ViewGroup>(R.id.user_society)?.let {
            val socialLevel = profile2.societyLevel
            val isVisible = !isOffLine
            // The group's visibility depends only on status; its nameplate and level children hide
            // themselves on their own conditions.
            it.visibility = if(isVisible) View.VISIBLE else View.GONE
            val socialTitle = it.findViewById<TextView>(R.id.user_society_nameplate)
            if (null != socialTitle) {
                socialTitle.also {
                    it.text = profile2.societyNameplate
                    val colorRes = it.resources.getStringArray(R.array.ic_society_level_shadow_color)
                    // The society level indexes the colour array, so level 2 takes the third
                    // string; getOrNull yields null for a negative or too large level, parseColor
                    // then throws, and the catch leaves no shadow set.
                    val colorText = colorRes.getOrNull(socialLevel)
                    val finalColor: Int? = try{
                        Color.parseColor(colorText)
                    } catch (e: Exception){
                        null
                    }
                    if(null != finalColor) {
                        it.setShadowLayer(1f, 0f, 0.5f, finalColor)
                    }
                    // The nameplate hides when its text is empty even though the group stays
                    // visible.
                    it.visibility = if(TextUtils.isEmpty(profile2.societyNameplate)) View.GONE else View.VISIBLE
                    it.background?.apply {
                        setLevel(socialLevel)
                    }
                }
            }
            val socialLevelView = it.findViewById<ImageView>(R.id.user_society_level)
            if (null != socialLevelView) {
                socialLevelView.run {
                    setImageLevel(socialLevel)
                    // A negative level hides the icon, though that level is still applied first.
                    visibility = if(socialLevel < 0) View.GONE else View.VISIBLE
                }
            }
        }
        val userBadge = profile2.badge
        if (TextUtils.isEmpty(userBadge) || isOffLine) {
            holder.getViewOrNull<View>(R.id.user_badge)?.visibility = View.GONE
        } else {
            holder.getViewOrNull<View>(R.id.user_badge)?.visibility = View.VISIBLE
            GlideImageLoader.getInstance().loadImage(context, userBadge, holder.getView<ImageView>(
                        R.id.user_badge), 0)
        }
    }

    /**
     * Bean fields are bound before the user id check, so they refresh even on rows without a user.
     */
    override fun convert(holder: BaseViewHolder, item: PartyPlayMateBean) {
        holder.getViewOrNull<TextView>(R.id.game_play)?.run {
            this.text = "最近跟Ta玩过：${item.gameName}"
        }
        holder.getViewOrNull<TextView>(R.id.action_btn)?.also {
            it.isEnabled = item.localEnable
            it.text = if(item.localEnable) "邀请" else "已邀请"
        }
        // User views are filled only from the cache. With no cached profile they are bound empty
        // (a reused row keeps none of its last user), and localUserProfile is not set.
        item.userId?.run {
            val userInfoLoader = UserInfoLoader.getInstance()
            val profile2 = userInfoLoader.getCachedProfile(toLong())
            bindUserInfo(holder, profile2 ?: UserProfile3().also { it.userid = this })
            if(profile2 != null) {
                // Each bind with a cached profile replaces localUserProfile with a fresh copy.
                item.localUserProfile = UserProfile().apply {
                    copyFrom(profile2)
                }
            }
        }
    }
}
