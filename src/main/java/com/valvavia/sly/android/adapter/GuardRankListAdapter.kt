/*
 * Renders one guard ranking row per guardian: avatar, name or remark, status tag, growth, VIP,
 * society and badge marks, gender icon, rank, abbreviated guard value and a live animation. One
 * flag, true when the profile status is official (1) or super admin (3), gates most decorations.
 * Such users get the status tag and name colour type 4, while the nameplate, VIP, society and
 * badge views are hidden. Most lookups use getViewOrNull and safe calls, so a layout lacking a
 * view simply skips it.
 */
package com.valvavia.sly.android.adapter

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.GuardianBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.db.RemarkDBManager
import com.valvavia.sly.android.sdk.util.SpanUtils
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.view.widget.Avatar
import com.valvavia.sly.android.view.widget.PersonGrowthLevel

class GuardRankListAdapter :
        BaseQuickAdapter<GuardianBean, BaseViewHolder>(R.layout.item_guard_rank, null), LoadMoreModule {
    init {
        // Registering the avatar id routes its taps to the child-click listener the owner sets on
        // this adapter.
        addChildClickViewIds(R.id.avatar)
    }

    override fun convert(holder: BaseViewHolder, item: GuardianBean) {
        // Status 1 is shown as official, status 3 as super admin
        val isGf = item.userProfile?.status == 1
        val isSvip = item.userProfile?.status == 3
        val isGfOrSvip = isGf || isSvip

        // The tag is hidden for ordinary users but its text is always set: "超管" for status 3, "官方"
        // otherwise.
        holder.setGone(R.id.user_status, !isGfOrSvip)
        holder.setText(R.id.user_status, if (isSvip) "超管" else "官方")

        val avatar = holder.getView<Avatar>(R.id.avatar)
        // The child fetched with key 256 receives the image, using place_holder_avatar as the
        // placeholder. The child fetched with 512 is made invisible on every row.
        GlideImageLoader.getInstance().load(context, item.userProfile?.avatar, avatar.getView<View>(256) as ImageView?, R.drawable.place_holder_avatar)
        avatar.getView<View>(512)?.visibility = View.INVISIBLE
        // Clearing the name first stops a recycled row from keeping the previous user's name when
        // displayName is null and the block below is skipped.
        holder.setText(R.id.tv_user_name, "")
        item.userProfile?.displayName?.let { nameOrign ->
            val remark = RemarkDBManager.getInstance()?.getRemarkOrDefault(item.userId, nameOrign) ?: nameOrign
            // The colour comes from the member field, with type 4 for staff and 1 for others, and
            // color_333333 passed as the fallback resource.
            SpanUtils
                .with(holder.getView(R.id.tv_user_name))
                .append(remark)
                .setForegroundColor(
                    AppUtil.getMemberColorForType(
                        context,
                        item.userProfile?.member,
                        if (isGfOrSvip) 4 else 1,
                        R.color.color_333333
                    )
                )
                .create()
        }
        holder.getViewOrNull<PersonGrowthLevel>(R.id.user_nameplate).apply {
            // A missing profile or level maps to -1 and hides the nameplate. Staff status also
            // hides it, as does a valid flag that is null or false. For example, level 3 with
            // valid true and status 0 shows level 3.
            val gPlate = item.userProfile?.growthLevel ?: -1
            if (gPlate < 0 || isGfOrSvip || item.userProfile?.valid != true) {
                this?.visibility = View.GONE
            } else {
                this?.visibility = View.VISIBLE
                this?.setImageLevel(gPlate)
            }
        }

        // The VIP level is derived from member and memberFlag, which default to "" and 0 when
        // absent.
        AppUtil.let { util ->
            util.getVipLevel(item.userProfile?.member ?: "", item.userProfile?.memberFlag ?: 0)
        }.let { vip ->
            holder.getViewOrNull<ImageView>(R.id.user_member).apply {
                // A level of 0 or below, or staff status, hides the icon; otherwise the level
                // selects the image.
                if (vip <= 0 || isGfOrSvip) {
                    this?.visibility = View.GONE
                } else {
                    this?.setImageLevel(vip)
                    this?.visibility = View.VISIBLE
                }
            }
        }

        holder.getViewOrNull<ViewGroup>(R.id.user_society)?.apply {
            // A missing society gives -1, which hides the level icon below and yields no shadow
            // colour, because getOrNull(-1) is null.
            val socL = item?.userProfile?.society?.level ?: -1
            // The group stays visible for non-staff even without a society; its inner views hide
            // themselves.
            visibility = if (isGfOrSvip) View.GONE else View.VISIBLE
            findViewById<TextView>(R.id.user_society_nameplate)?.also { txtV ->
                val spn = item?.userProfile?.society?.nameplate
                txtV.text = spn
                val shadowColors = txtV.resources.getStringArray(R.array.ic_society_level_shadow_color)
                // An out-of-range level or a malformed colour string makes parseColor fail, and
                // the catch turns that into null, so no shadow is set.
                val shadowColor = try {
                    Color.parseColor(shadowColors.getOrNull(socL))
                } catch (t: Exception) {
                    null
                }
                if (shadowColor != null) {
                    txtV.setShadowLayer(1.0f, 0.0f, 0.5f, shadowColor)
                }
                txtV.visibility = if (TextUtils.isEmpty(spn)) View.GONE else View.VISIBLE
                // The background's drawable level follows the society level, which is -1 when
                // absent.
                txtV.background?.level = socL
            }
            findViewById<ImageView>(R.id.user_society_level)?.also { level ->
                level.setImageLevel(socL)
                level.visibility = if (socL >= 0) View.VISIBLE else View.GONE
            }
        }

        // A null badge falls to the elvis branch; an empty badge or staff status hides the view
        // too.
        item?.userProfile?.badge?.let { badge ->
            if (TextUtils.isEmpty(badge) || isGfOrSvip) {
                holder.getViewOrNull<View>(R.id.user_badge)?.visibility = View.GONE
            } else {
                holder.getViewOrNull<View>(R.id.user_badge)?.visibility = View.VISIBLE
                GlideImageLoader.getInstance()
                    .load(context, badge, holder.getView<ImageView>(R.id.user_badge), 0)
            }
        } ?: let {
            holder.getViewOrNull<View>(R.id.user_badge)?.visibility = View.GONE
        }
        holder.getViewOrNull<ImageView>(R.id.iv_gender)?.also {
            // Gender 1 and 2 pick icons, and any other value, including null, hides the view.
            when (item?.userProfile?.gender) {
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
        holder.setText(R.id.tv_rank, "${item.ranking}")
        // The rank is printed as-is, and the guard count goes through AppUtil.formatCountAbbrev.
        holder.setText(R.id.tv_value, AppUtil.formatCountAbbrev(item.guards))

        // The three animation views come from getViewOrNull, so any view missing from the layout
        // is passed as null, together with ddRid.
        AppUtil.updateRankAnimationIfPresent(
            holder.getViewOrNull(R.id.lottie_person_living),
            holder.getViewOrNull(R.id.lottie_person_living_frame),
            holder.getViewOrNull(R.id.ll_person_living),
            item?.ddRid
        )
    }
}
