/*
 * Holds one user's profile and pushes it into whatever profile widgets a bound layout contains.
 * bindViews looks up a fixed set of view ids under a root view and stores weak references keyed by
 * id, so this holder does not keep the views alive. The setters merge incoming user data into one
 * shared profile object and redraw only when copyFrom reports a change. refreshViews reads that
 * profile and the logged-in user, then shows, hides or fills each widget that is still present and
 * of the expected type, so a layout may omit any of them.
 */
package com.valvavia.sly.android.controller

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.SlyActivity
import com.valvavia.sly.android.bean.User
import com.valvavia.sly.android.bean.UserProfile
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.db.RemarkDBManager
import com.valvavia.sly.android.db.UserProfile3 as UserDBInfo
import com.valvavia.sly.android.sdk.util.SpanUtils
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.view.widget.AnimViewWrapper
import com.valvavia.sly.android.view.widget.IntimateIcon
import com.valvavia.sly.android.view.widget.PersonGrowthLevel
import com.valvavia.sly.android.view.widget.PersonMedal
import java.lang.ref.WeakReference
import kotlin.math.absoluteValue

class UserInfoBase (val context: Context) {
    private val tag: String = "UserInfoBase"
    /**
     * Keyed by view id. A reference may hold null when findViewById found nothing, and each lookup
     * casts with as?, so missing or differently typed views are skipped.
     */
    val uiSet by lazy { mutableMapOf<Int, WeakReference<View>>() }
    /**
     * Single mutable profile that every setter merges into; its copyFrom result decides whether
     * refreshViews runs.
     */
    val dataProfile by lazy { UserProfile() }

    fun setUser(user: User?) {
        if (dataProfile.copyFrom(user)) {
            refreshViews()
        }
    }

    fun setProfile(profile: UserProfile?) {
        if (dataProfile.copyFrom(profile)) {
            refreshViews()
        }
    }

    fun setDbUser(profile: UserDBInfo?) {
        if (dataProfile.copyFrom(profile)) {
            refreshViews()
        }
    }

    /**
     * Takes the same database type as setDbUser, which imports it under an alias.
     */
    fun bindUser(profile: com.valvavia.sly.android.db.UserProfile3?) {
        if (dataProfile.copyFrom(profile)) {
            refreshViews()
        }
    }

    fun bindViews(view: View?) {
        // Clearing first drops references to a previously bound layout. Passing null leaves the
        // map empty, so no widget is found by the lookups below.
        uiSet.clear()
        view?.apply {
            uiSet[R.id.user_id] = WeakReference(findViewById(R.id.user_id))
            uiSet[R.id.user_age] = WeakReference(findViewById(R.id.user_age))
            uiSet[R.id.user_status] = WeakReference(findViewById(R.id.user_status))
            uiSet[R.id.user_avatar] = WeakReference(findViewById(R.id.user_avatar))
            uiSet[R.id.user_avatar_frame] = WeakReference(findViewById(R.id.user_avatar_frame))
            uiSet[R.id.user_birthday] = WeakReference(findViewById(R.id.user_birthday))
            uiSet[R.id.user_biz_card] = WeakReference(findViewById(R.id.user_biz_card))
            uiSet[R.id.user_constellation] = WeakReference(findViewById(R.id.user_constellation))
            uiSet[R.id.user_display_name] = WeakReference(findViewById(R.id.user_display_name))
            uiSet[R.id.user_fancs] = WeakReference(findViewById(R.id.user_fancs))
            uiSet[R.id.user_follows] = WeakReference(findViewById(R.id.user_follows))
            uiSet[R.id.user_gender] = WeakReference(findViewById(R.id.user_gender))
            uiSet[R.id.user_growth_level] = WeakReference(findViewById(R.id.user_growth_level))
            uiSet[R.id.user_growth_value] = WeakReference(findViewById(R.id.user_growth_value))
            uiSet[R.id.user_intro] = WeakReference(findViewById(R.id.user_intro))
            uiSet[R.id.user_member] = WeakReference(findViewById(R.id.user_member))
            uiSet[R.id.user_nameplate] = WeakReference(findViewById(R.id.user_nameplate))
            uiSet[R.id.user_stars] = WeakReference(findViewById(R.id.user_stars))
            uiSet[R.id.user_society] = WeakReference(findViewById(R.id.user_society))
            uiSet[R.id.user_society_nameplate] = WeakReference(findViewById(R.id.user_society_nameplate))
            uiSet[R.id.user_society_level] = WeakReference(findViewById(R.id.user_society_level))
            uiSet[R.id.user_badge] = WeakReference(findViewById(R.id.user_badge))
            uiSet[R.id.user_medal] = WeakReference(findViewById(R.id.user_medal))
            uiSet[R.id.user_region] = WeakReference(findViewById(R.id.user_region))
            uiSet[R.id.user_intimate] = WeakReference(findViewById(R.id.user_intimate))
            uiSet[R.id.user_intimate1] = WeakReference(findViewById(R.id.user_intimate1))
            uiSet[R.id.user_intimate2] = WeakReference(findViewById(R.id.user_intimate2))
        }
        // Redraws at once so newly bound views show the profile already held.
        refreshViews()
    }

    fun refreshViews() {
        val curUser = AppUtil.getCurrentUser()
        // isMe compares the profile id with the logged-in user's uid and is false when nobody is
        // logged in.
        val isMe = curUser != null && dataProfile.id == curUser.uid
        // Status 1 marks the profile as fake. Fake profiles show the status view and hide the
        // frame, nameplate, society, member, badge and medal views.
        val isFake = dataProfile.status == 1
        uiSet[R.id.user_status]?.get()?.let {
            it.visibility = if (isFake) View.VISIBLE else View.GONE
        }
        val avatarView = uiSet[R.id.user_avatar]?.get() as? ImageView
        GlideImageLoader.getInstance().loadImage(context, dataProfile.avatar, avatarView, 0)

        (uiSet[R.id.user_avatar_frame]?.get() as? AnimViewWrapper)?.let {
            val frame = dataProfile.avatarFrame
            // The frame goes INVISIBLE rather than GONE, so it keeps its layout space.
            if (!TextUtils.isEmpty(frame) && !isFake) {
                it.visibility = View.VISIBLE
                GlideImageLoader.getInstance().loadAnimation(it, context, frame)
            } else {
                it.visibility = View.INVISIBLE
            }
        }

        (uiSet[R.id.user_display_name]?.get() as? TextView)?.let {
            var displayName = dataProfile.displayName
            //获取备注
            RemarkDBManager.getInstance()?.findByUserId(dataProfile.id)?.run {
                if(!this.remark.isNullOrEmpty()){
                    displayName = this.remark!!
                }
            }
            // The member color is looked up with type 4 for fake profiles and 1 otherwise, along
            // with the white color resource.
            SpanUtils.with(it)
                .append(displayName)
                .setForegroundColor(AppUtil.getMemberColorForType(context, dataProfile.member, if(isFake) 4 else 1, R.color.white))
                .create()
        }
        (uiSet[R.id.user_id]?.get() as? TextView)?.let {
            if (dataProfile.valid) {
                it.visibility = View.VISIBLE
                it.text = "ID:${dataProfile.id}"
            } else {
                it.visibility = View.GONE
            }
        }
        (uiSet[R.id.user_nameplate]?.get() as? PersonGrowthLevel)?.let {
            val growth = dataProfile.growthLevel
            // A negative growth level hides the nameplate. Otherwise the value becomes the image
            // level.
            if (growth >= 0 && !isFake) {
                it.setImageLevel(growth)
                it.visibility = View.VISIBLE
            } else {
                it.visibility = View.GONE
            }
        }
        uiSet[R.id.user_society]?.get()?.let {
            // -1 stands in only when society is null, and that case is hidden below. Inside the
            // visible branch, level indexes the shadow color array and drives the drawable levels.
            val level = dataProfile.society?.level ?: -1
            if (dataProfile.society == null || isFake) {
                it.visibility = View.GONE
            } else {
                uiSet[R.id.user_society_nameplate]?.get()?.let { it2 ->
                    if (!TextUtils.isEmpty(dataProfile.society?.nameplate)) {
                        (it2 as? TextView)?.let { nameplate ->
                            nameplate.text = dataProfile.society?.nameplate
                            // elementAtOrNull gives null for a negative or too-large level, and an
                            // unparseable color string yields null, so in both cases no shadow is
                            // set. For example, level 2 uses the third array entry.
                            context.resources.getStringArray(R.array.ic_society_level_shadow_color)
                                .elementAtOrNull(level)?.let { str ->
                                val color = try {
                                    Color.parseColor(str)
                                } catch (e: Exception) { null }
                                color?.let { clr ->
                                    nameplate.setShadowLayer(1f, 0f, 0.5f, clr)
                                }
                            }
                            // Sets the level on the nameplate background, if it has one, so a
                            // level-aware drawable can pick its variant.
                            nameplate.background?.level = level
                        }
                        it2.visibility = View.VISIBLE
                    } else {
                        it2.visibility = View.GONE
                    }
                }
                (uiSet[R.id.user_society_level]?.get() as? ImageView)?.let { levelView ->
                    levelView.setImageLevel(level)
                    // A negative level hides the level icon after its image level is set.
                    levelView.visibility = if (level >= 0) View.VISIBLE else View.GONE
                }
                it.visibility = View.VISIBLE
            }
        }
        // A null member becomes an empty string before the VIP lookup. A result of 0 or less hides
        // the member icon below.
        val vipLevel = AppUtil.getVipLevel(dataProfile.member ?: "", dataProfile.memberFlag)

        (uiSet[R.id.user_member]?.get() as? ImageView)?.let {
            if (vipLevel <= 0 || isFake) {
                it.visibility = View.GONE
            } else {
                it.setImageLevel(vipLevel)
                it.visibility = View.VISIBLE
            }
        }
        (uiSet[R.id.user_gender]?.get() as? ImageView)?.let {
            // Gender 1 and 2 select the men and women marks; any other value hides the icon.
            when (dataProfile.gender) {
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
        val badgeView = uiSet[R.id.user_badge]?.get() as? ImageView
        if (!TextUtils.isEmpty(dataProfile.badge) && !isFake) {
            badgeView?.visibility = View.VISIBLE
            GlideImageLoader.getInstance().loadImage(context, dataProfile.badge, badgeView, 0)
        } else {
            badgeView?.visibility = View.GONE
        }
        (uiSet[R.id.user_medal]?.get() as? PersonMedal)?.let {
            // The own profile shows the medal view unless fake, while others need a positive
            // count. The own profile shows the absolute value, so -3 displays as 3, while others
            // show the raw count.
            val hasMedal = isMe || dataProfile.medals > 0
            it.visibility = if (isFake || !hasMedal) View.GONE else View.VISIBLE
            it.setNum(if (isMe) dataProfile.medals.absoluteValue else dataProfile.medals)
            // The handler reads dataProfile.id at click time, so it uses whatever profile is
            // current then. It routes to target 4 with that id under targetUserId, and does so
            // only when the top activity is a SlyActivity.
            it.setOnClickListener {
                (ActivityUtils.getTopActivity() as? SlyActivity)?.let { activity ->
                    activity.routeTarget(4, Bundle().apply { putLong("targetUserId", dataProfile.id) })
                }
            }
        }
        (uiSet[R.id.user_fancs]?.get() as? TextView)?.text = dataProfile.fancs.toString()
        (uiSet[R.id.user_follows]?.get() as? TextView)?.text = dataProfile.follows.toString()
        (uiSet[R.id.user_stars]?.get() as? TextView)?.text = dataProfile.stars.toString()
        (uiSet[R.id.user_intimate]?.get() as? IntimateIcon)?.let {
        }
        (uiSet[R.id.user_intimate1]?.get() as? IntimateIcon)?.let {
        }
        (uiSet[R.id.user_intimate2]?.get() as? IntimateIcon)?.let {
        }
	}

	fun release() {}

}
