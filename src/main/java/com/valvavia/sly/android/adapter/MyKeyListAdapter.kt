/*
 * Binds key configuration rows: the name, a selected state for the row at lastPosition, a creator
 * avatar and share badge for source 2, and either a user count or a system label depending on the
 * sign of configId. Avatars come from the user cache, or from a load that re-enters loadAvatar
 * once the user arrives.
 */
package com.valvavia.sly.android.adapter

import android.widget.ImageView
import app.listener.EntityListCallback
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.db.UserInfoLoader
import com.valvavia.sly.android.db.UserProfile3
import com.valvavia.sly.android.sdk.bean.VbBean

class MyKeyListAdapter(layoutResId: Int, data: MutableList<VbBean>) :
    BaseQuickAdapter<VbBean, BaseViewHolder>(layoutResId, data) {

    /**
     * Compared with each holder's layout position in convert. -1 matches no row, and a change
     * shows only after the affected rows are rebound.
     */
    var lastPosition = -1

    override fun convert(holder: BaseViewHolder, item: VbBean) {
        holder.itemView.isSelected = holder.layoutPosition == lastPosition
        holder.setText(R.id.item_name, item.name)
        // source为2时显示头像和分享标识
        if (item.source == 2) {
            holder.setGone(R.id.item_header, false)
            holder.setGone(R.id.item_share, false)
            loadAvatar(holder, item.createUid)
        } else {
            holder.setGone(R.id.item_header, true)
            holder.setGone(R.id.item_share, true)
        }
        // 系统按键隐藏设置入口和分隔线
        if (item.configId < 0) {
            holder.setGone(R.id.item_line, true)
            holder.setGone(R.id.item_set_fl, true)
            holder.setText(R.id.count_tv, "系统按键")
        } else {
            // 自定义按键显示正在使用人数
            holder.setGone(R.id.item_line, false)
            holder.setGone(R.id.item_set_fl, false)
            holder.setText(R.id.count_tv, "${item.getCount}人在用")
        }
    }

    /**
     * Uses the cached profile when there is one. Otherwise it requests the user and calls itself
     * again when the load returns, if the row still shows that user, reading the avatar from the
     * cache.
     */
    fun loadAvatar(helper: BaseViewHolder, userId: Long) {
        // The tag uses item_header's id as its key but is set on the whole row view. The callback
        // compares it with userId.
        helper.itemView.setTag(R.id.item_header, userId)
        val cachedProfile = UserInfoLoader.getInstance().getCachedProfile(userId)
        if (cachedProfile != null) {
            GlideImageLoader.getInstance().loadImage(
                context, cachedProfile.avatar,
                helper.getView<ImageView>(R.id.item_header)
            )
        } else {
            // The id is sent as a one-item list of strings. The result list is not read; the
            // re-entered call reads the cache instead.
            UserInfoLoader.getInstance().loadUsers(mutableListOf(userId.toString()), object : EntityListCallback {
                override fun onEntitiesLoaded(result: List<UserProfile3>) {
                    if (helper.itemView.getTag(R.id.item_header) == userId) {
                        loadAvatar(helper, userId)
                    }
                }
            })
        }
    }
}
