/*
 * Binds club member rows from SocietyMember items in one of two layouts, chosen by memberType:
 * type 1 fills only an image and a name that prefers a stored remark, while any other value fills
 * the avatar with its frame, VIP, badge and growth marks, gender, activity counts, join days,
 * online status and an honor level with medal. Honor levels come from the mSocietyMemberLevels map
 * keyed by user id. convert reads that map only when a row is bound, so after callers fill it they
 * call refreshHonorLevels to redraw rows already laid out. Both paths go through bindHonorLevel,
 * and onViewAttachedToWindow restarts the avatar frame each time a row returns to the window.
 */
package com.valvavia.sly.android.adapter

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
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
import com.valvavia.sly.android.view.widget.AnimViewWrapper
import com.valvavia.sly.android.view.widget.Avatar
import com.valvavia.sly.android.view.widget.PersonGrowthLevel
import com.valvavia.sly.android.view.widget.SocietyPersonLevel

/**
 * memberType 1 selects the compact branch in convert; makeOverClub hides the more icon even after
 * the self check has shown it.
 */
class ClubMemberAdapter(layoutResId: Int, data:MutableList<SocietyMember>,
                        private val memberType: Int = 0,
                        private val makeOverClub: Boolean = false):BaseQuickAdapter<SocietyMember, BaseViewHolder>(layoutResId, data) {
    /**
     * Empty until a caller fills it, so rows bound earlier get level 0 and no medal, and only
     * members of type 0 or 1 get a title.
     */
    val mSocietyMemberLevels by lazy { mutableMapOf<Long, SocietyMemberLevelBean>() }
    /** 社团成员是否展示入社天数 */
    var showJoinDuration = false

    private fun openPersonalProfile(item: SocietyMember, view: View) {
        // Opens nothing when the top activity is missing or is not a BaseActivity.
        val act = ActivityUtils.getTopActivity() as? BaseActivity ?: return
        val bundle = Bundle()
        // The member's numeric id is passed as a string under "personalUid".
        bundle.putString("personalUid", item.userProfile.id.toString())
        act.routeTarget(1000, bundle)
    }

    /** 绑定荣誉等级及勋章 */
    private fun bindHonorLevel(
        holder: BaseViewHolder,
        item: SocietyMember,
        memberLevel: SocietyMemberLevelBean?
    ) {
        // Layouts without this view skip the level and the click handler entirely.
        holder.getViewOrNull<SocietyPersonLevel>(R.id.society_honor_level)?.let {
            it.isVisible = item.userProfile.valid
            val level = memberLevel?.level ?: 0
            // Types 0 and 1 always get fixed titles whatever the level bean says; other members
            // use levelName, falling back to "" when the bean or its name is null. For example,
            // type 1 with a level-5 bean gives setLevel(5, "副团长").
            val name = when {
                item.type == 0 -> "团长"
                item.type == 1 -> "副团长"
                memberLevel != null -> memberLevel.levelName ?: ""
                else -> ""
            }
            it.setLevel(level, name)
            it.setOnClickListener { _ -> openPersonalProfile(item, it) }
        }
        holder.getViewOrNull<ImageView>(R.id.society_interact_mark)?.let {
            // The medal needs both a non-empty icon and a valid profile; hiding it in every other
            // case clears a medal left on a recycled row.
            if (!TextUtils.isEmpty(memberLevel?.medalIcon) && item.userProfile.valid)  {
                it.isVisible = true
                // RESOURCE caches the decoded image on disk rather than the downloaded source.
                GlideImageLoader.instance.loadWithStrategy(
                    it.context,
                    memberLevel?.medalIcon,
                    it,
                    diskCacheStrategy = DiskCacheStrategy.RESOURCE
                )
            } else {
                it.isVisible = false
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: SocietyMember) {
        val userStatus = item.userProfile.status
        // Status 1 shows user_status, colours the nickname specially and suppresses the VIP, badge
        // and growth marks below.
        val isActivityUser = userStatus == 1
        holder.getViewOrNull<View>(R.id.user_status)?.isVisible = isActivityUser
        if (memberType == 1) {
            GlideImageLoader.instance.load(context, item.userProfile.avatar, holder.getView(R.id.item_img))
            var username = item.userProfile.displayName
            // A missing manager or remark leaves displayName in place; an empty remark counts as
            // none.
            val remeak = RemarkDBManager.getInstance()?.findByUserId(item.userProfile.id)?.remark
            if (!remeak.isNullOrEmpty()) {
                username = remeak
            }
            holder.setText(R.id.item_name, username)
        } else {
            val avatar = holder.getViewOrNull<Avatar>(R.id.avatar)
            (avatar?.getView(256) as ImageView?)?.setImageResource(0)
            GlideImageLoader.instance.load(
                context,
                item.userProfile.avatar,
                avatar?.getView(256) as ImageView?,
                R.drawable.place_holder_avatar
            )
            avatar?.loadFrame(item.userProfile.avatarFrame, item.userProfile.status, autoPlay = true)
            //用户会员等级
            val level = AppUtil.getVipLevel(item.userProfile.member.orEmpty(), item.userProfile.memberFlag)
            holder.getViewOrNull<ImageView>(R.id.user_member)?.let {
                // The VIP level becomes the drawable level of the icon, e.g. level 3 picks the
                // level-list entry for 3; 0 or below hides it.
                if (level > 0 && !isActivityUser) {
                    it.setImageLevel(level)
                    it.isVisible = true
                } else {
                    it.isVisible = false
                }
            }
            //认证role
            val user_badge = holder.getViewOrNull<ImageView>(R.id.user_badge)
            // An empty badge URL hides the icon, as does status 1.
            if (!TextUtils.isEmpty(item.userProfile.badge) && !isActivityUser) {
                user_badge?.isVisible = true
                GlideImageLoader.instance.load(context, item.userProfile.badge, user_badge, 0)
            } else {
                user_badge?.isVisible = false
            }

            holder.getViewOrNull<ImageView>(R.id.iv_gender)?.let {
                // Only genders 1 and 2 have a mark; any other value removes the view with GONE.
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
            holder.getViewOrNull<TextView>(R.id.nick_tv)?.let {
                // Null only when the remark manager is missing, in which case the next line falls
                // back to displayName.
                val userName = RemarkDBManager.getInstance()?.getRemarkOrDefault(item.userProfile.id, item.userProfile.displayName)
                SpanUtils.with(it)
                    .append(userName ?: item.userProfile.displayName)
                    .setForegroundColor(context.resources.getColor(if (isActivityUser) R.color.special_user_color else R.color.color_333333))
                    .create()
            }
            //用户成长等级
            val growLevel = item.userProfile.growthLevel
            holder.getViewOrNull<PersonGrowthLevel>(R.id.user_nameplate)?.let {
                // The nameplate needs a growth level of 0 or more, a status other than 1 and a
                // valid profile; every other case hides it.
                if (growLevel >= 0 && !isActivityUser) {
                    if (item.userProfile.valid) {
                        it.isVisible = true
                        it.setImageLevel(growLevel)
                    } else {
                        it.isVisible = false
                    }
                } else {
                    it.isVisible = false
                }
            }

            // Null when the map has no entry for this id.
            val honorLevel = mSocietyMemberLevels[item.userProfile.id]
            bindHonorLevel(holder = holder, item = item, memberLevel = honorLevel)

            // Renders as, for example, "周活跃：12   总活跃：340".
            holder.setText(R.id.active_tv, "周活跃：" + item.weekActiveVal + "   总活跃：" + item.totalActiveVal)
            val joinLine = holder.getViewOrNull<View>(R.id.join_line)
            // 展示入社天数且不是本人时显示
            val warn = showJoinDuration && item.joinDays >= 0
            // The join line also requires the member not to be the current user, while the
            // duration text below shows for the current user too; a joinDays of 0 still counts.
            val isWarn = warn && AppUtil.currentUser?.uid != item.userId
            joinLine?.isVisible = isWarn
            holder.getViewOrNull<TextView>(R.id.society_member_duration)?.let {
                it.isVisible = showJoinDuration && item.joinDays >= 0
                // The text is set even when the view is hidden.
                it.text = it.resources.getString(R.string.society_member_duration, item.joinDays)
            }
            val currentUser = AppUtil.currentUser
            // With no logged-in user, every row counts as someone else.
            val isYouSelf = currentUser != null && currentUser.uid == item.userId
            // Exactly one of myself_img and more_img is shown per row.
            holder.setGone(R.id.myself_img, isYouSelf.not())
            holder.setGone(R.id.more_img, isYouSelf)


            // Both online views are reset first, so a negative lastOnlineDay leaves them hidden on
            // a recycled row.
            holder.getViewOrNull<View>(R.id.online_dot)?.isVisible = false
            holder.getViewOrNull<TextView>(R.id.tv_online)?.isVisible = false
            when {
                // 0 means "今日上线" and any positive count means "七天内上线"; both light the dot.
                item.lastOnlineDay == 0 -> {
                    holder.getViewOrNull<View>(R.id.online_dot)?.isVisible = true
                    holder.getViewOrNull<TextView>(R.id.tv_online)?.let {
                        it.isVisible = true
                        it.text = "今日上线"
                    }
                }
                item.lastOnlineDay > 0 -> {
                    holder.getViewOrNull<View>(R.id.online_dot)?.isVisible = true
                    holder.getViewOrNull<TextView>(R.id.tv_online)?.let {
                        it.isVisible = true
                        it.text = "七天内上线"
                    }
                }
            }

            /** 转让社团时，不展示‘更多’图标 */
            if (makeOverClub) {
                // Runs after the self check so it overrides the more icon that the self check may
                // have shown.
                holder.setGone(R.id.more_img, true)
            }
        }

    }

    /** 更新团员的荣誉等级数据 */
    fun refreshHonorLevels() {
        // Only rows with a laid-out view holder are redrawn; others pick up their level from the
        // map in convert. The index is shifted by headerLayoutCount because layout positions count
        // header views, e.g. item 0 with one header is at position 1.
        data.forEachIndexed { index, item ->
            val honorLevel = mSocietyMemberLevels[item.userProfile.id]
            (recyclerView.findViewHolderForLayoutPosition(
                index + headerLayoutCount) as? BaseViewHolder
                )?.let { child ->
                bindHonorLevel(
                    holder = child,
                    item = item,
                    memberLevel = honorLevel
                )
            } ?: return@forEachIndexed
        }
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Restarts the frame whenever the row is reattached, using the frame view's tag as the
        // source when that tag is a String; rows without that frame view are left alone.
        val avatar = holder.getViewOrNull<Avatar>(R.id.avatar)
        val avatarFrame = avatar?.getView(512) as AnimViewWrapper?
        if (null != avatarFrame) {
            avatar?.loadFrame(avatarFrame.tag as? String, autoPlay = true)
        }
    }
}
