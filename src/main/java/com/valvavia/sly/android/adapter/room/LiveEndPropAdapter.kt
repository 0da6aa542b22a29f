/*
 * Binds each gift record from a finished live session into a list row. A row shows the sender's
 * avatar, nickname or local remark, the gift logo, the count and an alternating row background.
 * updateUserStatus decides whether the sender is a special user: it answers at once from the
 * profile cache, or starts an asynchronous load and returns null. Before that load it tags the
 * views with the user id. When results arrive, StatusCallback checks those tags, and it recolors
 * the nickname and toggles the status view only if the recycled row still shows the same user.
 */
package com.valvavia.sly.android.adapter.room

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import app.listener.EntityListCallback
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.PropLogBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.db.RemarkDBManager
import com.valvavia.sly.android.db.UserInfoLoader
import com.valvavia.sly.android.db.UserProfile3
import com.valvavia.sly.android.util.SharedPreferenceUtil

class LiveEndPropAdapter(layoutResId: Int, data: List<PropLogBean>?) :
    BaseQuickAdapter<PropLogBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: PropLogBean) {
        GlideImageLoader.getInstance().loadImage(
            context,
            item.avatar,
            helper.getView<ImageView>(R.id.item_head_img)
        )
        helper.setText(
            R.id.item_nick_tv,
            RemarkDBManager.getInstance()?.getRemarkOrDefault(item.userId, item.nickname)
        )
        GlideImageLoader.getInstance().loadImage(
            context,
            item.logo,
            helper.getView<ImageView>(R.id.item_gift_img),
        )
        // The count is prefixed with "X", so num 3 shows as "X3".
        helper.setText(R.id.item_gitf_num, "X${item.num}")

        // A null result means no cached profile yet and is treated as not special. The row first
        // draws with white_80 and a hidden status view, and a later callback may flip both.
        val isSpecialUser = updateUserStatus(
            helper.getViewOrNull(R.id.user_status),
            helper.getViewOrNull(R.id.item_nick_tv),
            item.userId
        ) ?: false
        helper.getViewOrNull<TextView>(R.id.item_nick_tv)
            ?.setTextColor(context.resources.getColor(
                if (isSpecialUser) R.color.special_user_color else R.color.white_80
            ))
        helper.getViewOrNull<View>(R.id.user_status)?.isVisible = isSpecialUser
        // The action view is shown with the same fixed label on every row, whatever the item
        // holds.
        helper.getViewOrNull<View>(R.id.tv_action)?.isVisible = true
        helper.getViewOrNull<TextView>(R.id.tv_action)?.text = "召唤"
        // Parity of bindingAdapterPosition picks the stripe. Position 0 is transparent, 1 gets a
        // nearly transparent white (alpha 0x05), and 2 is transparent again.
        if (helper.bindingAdapterPosition % 2 == 0) {
            helper.itemView.setBackgroundColor(Color.TRANSPARENT)
        } else {
            helper.itemView.setBackgroundColor(Color.parseColor("#05FFFFFF"))
        }
    }

    // 本地有缓存时直接返回状态，否则在已登录时异步查询并在回调中刷新视图
    fun updateUserStatus(userStatusView: View?, nicknameView: TextView?, userId: Long): Boolean? {
        // Both views are tagged with the user id under the user_status key. StatusCallback
        // compares against these tags to tell whether a recycled row has been rebound to someone
        // else.
        userStatusView?.setTag(R.id.user_status, userId)
        nicknameView?.setTag(R.id.user_status, userId)
        val userProfile = UserInfoLoader.getInstance().getCachedProfile(userId)
        return when {
            userProfile != null -> {
                userProfile.status == 1
            }
            // Without a login token no load is started, and the row keeps the default non-special
            // look.
            !SharedPreferenceUtil.getToken().isNullOrEmpty() -> {
                UserInfoLoader.getInstance().loadUsers(
                    mutableListOf(userId.toString()),
                    StatusCallback(userStatusView, nicknameView, this)
                )
                null
            }
            else -> null
        }
    }

    private class StatusCallback(
        private val statusView: View?,
        private val nameView: TextView?,
        private val self: LiveEndPropAdapter
    ) : EntityListCallback {
        /**
         * Read when the callback is built, right after updateUserStatus set the tags, so these
         * hold the id of the user this load was started for.
         */
        private val statusTag = statusView?.getTag(R.id.user_status)
        private val nameTag = nameView?.getTag(R.id.user_status)
        override fun onEntitiesLoaded(list: List<UserProfile3>) {
            // If either view now carries a different tag, the row was rebound to another user
            // during the load, and the stale result is dropped.
            if (statusView?.getTag(R.id.user_status) != statusTag || nameView?.getTag(R.id.user_status) != nameTag) return
            // An empty result list counts as not online, which hides the status view and uses
            // white_80.
            val online = list.getOrNull(0)?.status == 1
            statusView?.isVisible = online
            nameView?.setTextColor(self.context.resources.getColor(if (online) R.color.special_user_color else R.color.white_80))
        }
    }
}
