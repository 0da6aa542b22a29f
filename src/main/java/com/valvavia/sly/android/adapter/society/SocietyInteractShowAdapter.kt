/*
 * Binds society member rank rows, joining each SocietyMemberLevelBean with a stored user record
 * looked up by userId in mUserDBInfos. The avatar, frame, name and the rank widget's visibility
 * depend on that record, so rows bound before it is filled show no avatar data and hide the rank.
 * The current user's row gets a label, and compactMode together with the item count sets how wide
 * the name may grow.
 */
package com.valvavia.sly.android.adapter.society

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.isVisible

import com.blankj.utilcode.util.ActivityUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.StBaseAdapter
import com.valvavia.sly.android.bean.society.SocietyMemberLevelBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.db.RemarkDBManager
import com.valvavia.sly.android.db.UserProfile3 as UserDBInfo
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.view.widget.Avatar
import com.valvavia.sly.android.view.widget.SocietyPersonLevel

class SocietyInteractShowAdapter(layout: Int, data: List<SocietyMemberLevelBean>?) :
        StBaseAdapter<SocietyMemberLevelBean, BaseViewHolder>(layout, data?.toMutableList()) {

    /**
     * Keyed by user id; a missing entry leaves avatar and name data null and hides the rank
     * widget.
     */
    val mUserDBInfos by lazy { mutableMapOf<Long, UserDBInfo>() }
    var compactMode = false

    override fun convert(holder: BaseViewHolder, item: SocietyMemberLevelBean) {

        val data = mUserDBInfos[item.userId]

        holder.getViewOrNull<Avatar>(R.id.user_icon)?.let {
            // The image loads only when a top activity exists, and that activity is used as the
            // loading context.
            ActivityUtils.getTopActivity()?.also { act ->
                GlideImageLoader.getLoader().loadImage(act, data?.avatar, it.getView<View>(256) as ImageView?, R.drawable.place_holder_avatar)
                it.loadFrame(data?.avatarFrame, data?.status)
            }
        }

        holder.getViewOrNull<TextView>(R.id.user_label)?.also {
            val me = AppUtil.getCurrentUser()
            // Both ids are compared as strings, so their numeric types need not match.
            it.isVisible = TextUtils.equals(me?.uid?.toString(), item.userId?.toString())
        }

        holder.getViewOrNull<SocietyPersonLevel>(R.id.society_honor_level)?.let {
            // Shown only with a valid stored record and a non-null level, yet the level is always
            // set, as 0 and an empty name when missing.
            it.isVisible = data != null && data.isValid && item.level != null
            val lv = item.level ?: 0
            val lvName = item.levelName ?: ""
            it.setLevel(lv, lvName)
        }

        holder.getViewOrNull<TextView>(R.id.user_display_name)?.also {
            it.text = RemarkDBManager.getInstance()?.getRemarkOrDefault(data?.userid, data?.displayName)
            // With two or more rows and compactMode off, the name is capped at 5 ems; a single row
            // or compact mode lifts the cap, and it is set on every bind because rows are
            // recycled.
            if (this.data.size > 1 && !compactMode) {
                it.maxEms = 5
            } else {
                it.maxEms = Int.MAX_VALUE
            }
        }
    }
}
