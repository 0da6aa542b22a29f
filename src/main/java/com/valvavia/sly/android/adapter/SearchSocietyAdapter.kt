/*
 * Binds Society items into list rows: the avatar, member count against member limit, a nameplate
 * and level badge driven by item.level, the name, the intro, and a header naming the creator. The
 * creator name is taken from createUserProfile, falling back to userProfile, and passed through
 * RemarkDBManager. When no name is known but createUser is positive, updateHeader fills the header
 * later through UserInfoLoader. A tag stored on the header view under R.id.society_header records
 * which user a pending lookup is for, so a recycled row ignores results for a user it no longer
 * shows.
 */
package com.valvavia.sly.android.adapter

import android.graphics.Color
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import app.listener.EntityListCallback
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.society.Society
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.db.RemarkDBManager
import com.valvavia.sly.android.db.UserInfoLoader
import com.valvavia.sly.android.db.UserProfile3

/**
 * When transparentItemBg is true, every bound row has its background removed; the default false
 * keeps the layout's background.
 */
class SearchSocietyAdapter(
        @LayoutRes layout: Int,
        data: MutableList<Society>?,
        val transparentItemBg: Boolean = false)
    : StBaseAdapter<Society, BaseViewHolder>(layout, data) {

    override fun convert(holder: BaseViewHolder, item: Society) {
        if (transparentItemBg) {
            holder.itemView.background = null
        }
        // All binding steps share one try, so an exception in an early step skips every later step
        // for that row and is only logged.
        try {
            GlideImageLoader.getInstance().loadAvatar(
                    context,
                    item.showAvatar,
                    holder.getViewOrNull(R.id.society_ic)
            )
            holder.getViewOrNull<TextView>(R.id.society_member)?.apply {
                text = this@SearchSocietyAdapter.context.getString(R.string.society_member_count, item.memberCount, item.memberLimit)
            }
            holder.getViewOrNull<ViewGroup>(R.id.user_society)?.apply {
                val level = item.level
                visibility = View.VISIBLE
                findViewById<TextView>(R.id.user_society_nameplate)?.apply {
                    text = item.nameplate
                    val colors = resources.getStringArray(R.array.ic_society_level_shadow_color)
                    // getOrNull gives null for a negative level or one past the array end, and
                    // parseColor throws on null or a malformed string; both cases leave the shadow
                    // unset.
                    val colorString = colors.getOrNull(level)
                    val shadowColor = try {
                        Color.parseColor(colorString)
                    } catch (e: Exception) {
                        null
                    }
                    if (shadowColor != null) {
                        setShadowLayer(1f, 0f, 0.5f, shadowColor)
                    }
                    visibility = if (TextUtils.isEmpty(item.nameplate)) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                    // The background drawable gets the same society level through Drawable.level
                    // that the badge icon gets through setImageLevel.
                    background?.apply {
                        this.level = level
                    }
                }
                findViewById<ImageView>(R.id.user_society_level)?.apply {
                    setImageLevel(level)
                    // A negative level hides the badge; 0 and above show it.
                    visibility = if (level >= 0) View.VISIBLE else View.GONE
                }
            }
            holder.getViewOrNull<TextView>(R.id.society_name)?.apply {
                text = item.name
                // This reads the nameplate visibility set above, so it must stay after that block:
                // a visible nameplate limits the name to 6 ems, otherwise 10.
                maxEms = if (holder.getViewOrNull<View>(R.id.user_society_nameplate)?.visibility == View.VISIBLE) {
                    6
                } else {
                    10
                }
            }
            var name = item.createUserProfile?.displayName
            if (item.createUserProfile == null || name == null) {
                name = item.userProfile?.displayName
            }
            val id = item.createUserProfile?.id
                    ?: item.userProfile?.id

            val remark = RemarkDBManager.getInstance()?.getRemarkOrDefault(id, name)
            // Clearing the tag drops interest in any lookup started for this view's earlier item,
            // so that lookup's late callback does not overwrite this row.
            holder.getViewOrNull<TextView>(R.id.society_header)?.setTag(R.id.society_header, null)
            // With no name, the header is filled only when createUser is a positive id; otherwise
            // the header text is not set here.
            if (TextUtils.isEmpty(name)) {
                if (item.createUser > 0) {
                    holder.getViewOrNull<TextView>(R.id.society_header)?.apply {
                        updateHeader(item.createUser, this)
                    }
                }
            } else {
                holder.getViewOrNull<TextView>(R.id.society_header)?.apply {
                    text = this@SearchSocietyAdapter.context.getString(R.string.society_header, remark)
                }
            }
            holder.getViewOrNull<TextView>(R.id.society_intro)?.apply {
                text = item.introduction
            }
        } catch (e: Exception) {
            Log.e("SearchSocietyAdapter", "error", e)
        }
    }

    /**
     * On a cache miss it tags the view with userId, requests that single user, and retries once
     * with loadTried true; on that retry, or on a hit, it writes the remark for the id, passing a
     * null name if the profile is still missing.
     */
    fun updateHeader(userId: Long, view: TextView, loadTried: Boolean = false) {
        val userDBInfo = UserInfoLoader.getInstance().getCachedProfile(userId)
        if (null == userDBInfo && !loadTried) {
            view.setTag(R.id.society_header, userId)
            UserInfoLoader.getInstance().loadUsers(mutableListOf(userId.toString()), object : EntityListCallback {
                override fun onEntitiesLoaded(result: List<UserProfile3>) {
                    // The tag holds a boxed Long, so == compares by value; a null tag or another
                    // id means the row was rebound, and the retry is skipped.
                    if (view.getTag(R.id.society_header) == userId) {
                        updateHeader(userId, view, true)
                    }
                    Log.i("SearchSocietyAdapter", "onResult ${result.size}")
                }
            })
        } else {
            val remark = RemarkDBManager.getInstance()?.getRemarkOrDefault(userId, userDBInfo?.displayName)
            view.text = context.getString(R.string.society_header, remark)
            Log.i("SearchSocietyAdapter", "userDBInfo $remark")
        }
    }

}
