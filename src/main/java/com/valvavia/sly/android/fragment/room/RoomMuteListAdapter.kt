package com.valvavia.sly.android.fragment.room

import android.view.View
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import app.listener.EntityListCallback
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.StBaseAdapter
import com.valvavia.sly.android.bean.room.RoomMuteItem
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.db.RemarkDBManager
import com.valvavia.sly.android.db.UserInfoLoader
import com.valvavia.sly.android.db.UserProfile3
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.valvavia.sly.android.view.widget.Avatar

class RoomMuteListAdapter(list: List<RoomMuteItem>?) : StBaseAdapter<RoomMuteItem, BaseViewHolder>(
    R.layout.item_view_mute, list) {
    /**
     * Binds one muted user: avatar and frame, then name with the remark taking priority, then mute
     * end time and operator label.
     */
    override fun convert(holder: BaseViewHolder, item: RoomMuteItem) {
        val avatar = holder.getViewOrNull<Avatar>(R.id.avatar)
        avatar?.run {
            GlideImageLoader.getInstance().loadImage(context, item.userProfile?.avatar, (getView<View>(256) as ImageView), R.drawable.place_holder_avatar)
            loadFrame(item.userProfile?.avatarFrame)
        }
        holder.getViewOrNull<TextView>(R.id.tv_user_name)?.let {
            val dbManager = RemarkDBManager.getInstance()
            // A null userId is looked up as 0.
            val remarkMode = dbManager?.findByUserId(item.userId ?: 0)
            // A null or empty remark falls back to the profile's display name, which may itself be
            // null.
            val name = if(remarkMode?.remark.isNullOrEmpty())
                item.userProfile?.displayName
            else remarkMode?.remark!!
            it.text = name
        }

        holder.getViewOrNull<TextView>(R.id.room_mute_time)?.run {
            this.text = "禁言至：${item.muteTime}"
        }

        holder.getViewOrNull<TextView>(R.id.room_mute_operator)?.apply {
            this.text = operatorNameFor(this, item.operatorId)
        }
    }

    /**
     * Returns the label only when the operator's profile is cached. Otherwise it returns null at
     * once and, if a token is stored, requests the profile; the callback later writes the label
     * into this same view if it still shows that operator. Any exception also yields null.
     */
    fun operatorNameFor(view: TextView, operatorId: Long): String? {
        view.setTag(R.id.room_mute_operator, operatorId)
        try {
            val infoLoader = UserInfoLoader.getInstance()
            val profile = infoLoader.getCachedProfile(operatorId)
            val rmManager = RemarkDBManager.getInstance()
            val remark = rmManager?.getRemarkOrDefault(
                profile?.userid,
                profile?.displayName)
            if (profile != null) {
                return  "操作人：$remark"
            } else if (!TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                // Not cached yet: fetch the operator and fill the view once loaded
                val reqIds: MutableList<String> = mutableListOf()
                reqIds.add(operatorId.toString())
                infoLoader.loadUsers(reqIds, OperatorNameCallback(view))
            }
        } catch (e: Exception) {}
        return null
    }

    /**
     * Uses only the first loaded profile. An empty or null-first result, or a view rebound to
     * another operator, leaves the view unchanged.
     */
    class OperatorNameCallback(private val view: TextView?) : EntityListCallback {
        override fun onEntitiesLoaded(result: List<UserProfile3>) {
            val data = result.getOrNull(0) ?: return
            if (view?.getTag(R.id.room_mute_operator) != data.userid) return
            val rmManager = RemarkDBManager.getInstance()
            val remark = rmManager?.getRemarkOrDefault(data.userid,
                data.displayName)
            view?.run {
                this.text = "操作人：$remark"
            }
        }
    }
}
