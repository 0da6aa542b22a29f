/*
 * Binds room list rows to RecyclerView item views: game and host images, names, hot count, lock,
 * mode icon, label, mic counts, up to five mic avatars and a red-packet animation, with extra
 * layout rules chosen by the constructor's type. Whether the host is special sets the status badge
 * and the name color. convert asks checkSpecialUser, which answers from the profile cache or
 * starts an async load and returns null. The pending StatusCallback is stored as a tag under
 * user_status on both views, and convert clears those tags first, so a callback from an earlier
 * binding of a recycled row finds a different tag and does nothing.
 */
package com.valvavia.sly.android.adapter.room

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.R.id as ViewIds
import com.valvavia.sly.android.adapter.StBaseAdapter
import com.valvavia.sly.android.bean.RoomRelayListBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.db.RemarkDBManager
import com.valvavia.sly.android.db.UserInfoLoader
import com.valvavia.sly.android.db.UserProfile3
import com.valvavia.sly.android.util.AnimUtil
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.valvavia.sly.android.util.ViewUtils

import app.listener.EntityListCallback

class RoomRelayListAdapter(layoutResId: Int, data: List<RoomRelayListBean.Rows>? = null, private val type: Int = 0) : StBaseAdapter<RoomRelayListBean.Rows, BaseViewHolder>(layoutResId, data?.toMutableList()) {

    /**
     * Avatar slots in display order; slot i shows the i-th mic user after the owner is filtered
     * out.
     */
    private val mikeIds by lazy { listOf<Int>(ViewIds.item_mike_0, ViewIds.item_mike_1, ViewIds.item_mike_2, ViewIds.item_mike_3, ViewIds.item_mike_4) }

    override fun convert(holder: BaseViewHolder, data: RoomRelayListBean.Rows) {
        val tvName: View? = holder.getViewOrNull(ViewIds.user_status)
        val tvIconName: TextView? = holder.getViewOrNull(ViewIds.item_icon_name)
        // Clearing the tags before anything else cancels any StatusCallback still pending from
        // this holder's previous binding.
        tvName?.setTag(ViewIds.user_status, null)
        tvIconName?.setTag(ViewIds.user_status, null)
        // A non-numeric userId or an uncached profile (null) both give false, so the row first
        // draws as non-special until a callback corrects it.
        val isSpecial = data.userId.toLongOrNull()?.let { checkSpecialUser(tvName, tvIconName, it) } ?: false

        GlideImageLoader.getLoader().run {
            loadImage(context, data.gameSrc, holder.getView(ViewIds.item_game_image), R.drawable.ic_community_default_v2)
            loadImage(context, data.avatar, holder.getView(ViewIds.item_icon_image))
        }

        holder.getViewOrNull<TextView>(ViewIds.item_game_name)?.text = data.gameName
        holder.getViewOrNull<TextView>(ViewIds.item_game_count)?.text = AppUtil.formatWanCount(data.hot)
        holder.getViewOrNull<TextView>(ViewIds.item_room_name)?.text = data.roomName

        // Only hasPwd == 1 shows the lock; any other value hides it.
        holder.getViewOrNull<View>(ViewIds.item_lock)?.visibility = if (data.hasPwd == 1) View.VISIBLE else View.GONE

        holder.getViewOrNull<TextView>(ViewIds.item_icon_name)?.let { iconNameTv ->
            iconNameTv.text = RemarkDBManager.getInstance()?.getRemarkOrDefault(data.userId.toLongOrNull(), data.nickname)
            // This color is provisional when the profile was not cached; StatusCallback may
            // overwrite it.
            val color = iconNameTv.context.resources.getColor(if (isSpecial) R.color.special_user_color else R.color.font_color_hit_room)
            iconNameTv.setTextColor(color)
        }

        holder.getViewOrNull<TextView>(ViewIds.user_status)?.visibility = if (isSpecial) View.VISIBLE else View.GONE

        // Mode 16 and 4 get their own icons; every other value, including unknown ones, falls back
        // to the relay icon.
        holder.getViewOrNull<ImageView>(ViewIds.room_mode_img)?.setImageResource(when (data.gameMode) {
            16 -> R.drawable.icon_room_race
            4 -> R.drawable.icon_room_help
            else -> R.drawable.icon_room_relay
        })

        // isShow == 1 hides this image; any other value shows it.
        holder.getViewOrNull<ImageView>(ViewIds.room_show_img)?.visibility = if (data.isShow == 1) View.GONE else View.VISIBLE

        // The label needs both a non-empty text and isShow other than 0. When no labelBackground
        // is given, the view's background is left as it was.
        if (!TextUtils.isEmpty(data.label) && data.isShow != 0) {
            holder.getViewOrNull<TextView>(ViewIds.tv_room_label)?.visibility = View.VISIBLE
            holder.getViewOrNull<TextView>(ViewIds.tv_room_label)?.text = data.label
            if (!TextUtils.isEmpty(data.labelBackground)) {
                GlideImageLoader.getLoader().loadBackground(context, data.labelBackground, holder.getView(ViewIds.tv_room_label))
            }
        } else {
            holder.getViewOrNull<TextView>(ViewIds.tv_room_label)?.visibility = View.GONE
        }

        if (data.mikeCunt != null) {
            holder.getViewOrNull<LinearLayout>(ViewIds.item_mike_count_view)?.visibility = View.VISIBLE
            holder.getViewOrNull<TextView>(ViewIds.item_mike_count_free)?.text = data.mikeCunt?.mikeFree.toString()
            // The slash prefix lets the two views read together, e.g. "3" and "/8".
            holder.getViewOrNull<TextView>(ViewIds.item_mike_count_total)?.text = "/${data.mikeCunt?.mikeTotal}"
        } else {
            holder.getViewOrNull<LinearLayout>(ViewIds.item_mike_count_view)?.visibility = View.GONE
        }
        // The owner is skipped; the remaining mic users fill the avatar slots in order
        mikeIds.forEachIndexed { index, id ->
            val imageView = holder.getViewOrNull<ImageView>(id)
            imageView?.let { view ->
                val avatar = data.mikeList?.filter { !TextUtils.equals(data.userId, it.userId) }?.getOrNull(index)?.avatar
                if (TextUtils.isEmpty(avatar)) {
                    view.visibility = View.GONE
                } else {
                    view.visibility = View.VISIBLE
                    GlideImageLoader.getLoader().loadImage(view.context, avatar, view)
                }
            }
        }

        holder.getViewOrNull<TextView>(ViewIds.item_index_des)?.let { view ->
            val count = data.mikeList?.count { !TextUtils.isEmpty(it.userId) } ?: 0
            val totalCount = data.mikeList?.count { it.status == 0 } ?: 0
            view.text = "$count/$totalCount"
        }

        // Tags the whole item view with a ("roomId", ddRid) pair under a fixed key.
        holder.itemView.setTag(2147483646, Pair("roomId", data.ddRid))

        if (type == 1) {
            // Type 1 only: the cast assumes fl_main sits directly in the RecyclerView. The first
            // item gets a 12dp start margin and all others get 0.
            val layoutParams = holder.getView<LinearLayout>(ViewIds.fl_main).layoutParams as RecyclerView.LayoutParams
            if (holder.bindingAdapterPosition == 0) {
                layoutParams.marginStart = SizeUtils.dp2px(12f)
            } else {
                layoutParams.marginStart = 0
            }
            if (holder.bindingAdapterPosition == itemCount - 1) {
                layoutParams.marginEnd = SizeUtils.dp2px(12f)
            } else {
                layoutParams.marginEnd = SizeUtils.dp2px(12f)
            }
            // Assigning the params back makes the view request a new layout with the changed
            // margins.
            holder.getView<LinearLayout>(ViewIds.fl_main).layoutParams = layoutParams
        } else if (type == 2) {
            // Type 2 only: frame and icon container share the first ratio argument but differ in
            // the last one.
            holder.getViewOrNull<View>(ViewIds.fl_main)?.run {
                ViewUtils.setRatio(this, 0.45277777f, ViewUtils.minSize, 1f)
            }
            holder.getViewOrNull<View>(ViewIds.icon_container)?.run {
                ViewUtils.setRatio(this, 0.45277777f, ViewUtils.minSize, 0.5582822f)
            }
        }

        holder.getViewOrNull<SimpleDraweeView>(ViewIds.rp_img)?.let {
            // The animation plays only while the row reports red packets; otherwise the view is
            // hidden.
            if (data.isExistsRedPackets) {
                it.visibility = View.VISIBLE
                AnimUtil.playFromResource(it, R.drawable.room_list_rp)
            } else {
                it.visibility = View.GONE
            }
        }
    }

    // Returns the cached status if known; otherwise loads the user and updates the views later
    private fun checkSpecialUser(view: View?, tvName: TextView?, userId: Long): Boolean? {
        // Any exception is swallowed and the method returns null, which the caller treats as
        // non-special.
        try {
            val userInfoLoad = UserInfoLoader.getInstance()
            val userProfile = userInfoLoad.getCachedProfile(userId)
            if (userProfile != null) {
                // A cache hit answers at once: status 1 means special.
                return userProfile.status == 1
            }
            // Without a token no load starts, so the row stays non-special.
            if (!SharedPreferenceUtil.getToken().isNullOrEmpty()) {
                val loadUserId = mutableListOf(userId.toString())
                val callback = StatusCallback(view, tvName, this)
                // The tags are set before loadUsers, so even a callback that runs at once passes
                // its identity check.
                view?.setTag(ViewIds.user_status, callback)
                tvName?.setTag(ViewIds.user_status, callback)
                userInfoLoad.loadUsers(loadUserId, callback)
            }
        } catch (e: Exception) {
        }
        return null
    }

    private class StatusCallback(private val view: View?, private val tvName: TextView?, private val adapter: RoomRelayListAdapter) : EntityListCallback {
        override fun onEntitiesLoaded(userProfiles: List<UserProfile3>) {
            // An identity check against the current tag; the status view is checked first, and the
            // name view only when the status view is absent.
            if ((view ?: tvName)?.getTag(ViewIds.user_status) !== this) return
            // Only the first profile counts; an empty list means not special.
            val status = userProfiles.getOrNull(0)?.status == 1
            view?.visibility = if (status) View.VISIBLE else View.GONE
            tvName?.setTextColor(adapter.context.resources.getColor(if (status) R.color.special_user_color else R.color.font_color_hit_room))
        }
    }


}
