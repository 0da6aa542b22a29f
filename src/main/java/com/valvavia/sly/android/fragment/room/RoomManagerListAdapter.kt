/*
 * Binds room manager rows from the bean alone: the avatar and frame come from its userProfile. The
 * name prefers a non-empty remark found by user id over displayName, and the creation time is
 * shown followed by 添加.
 */
package com.valvavia.sly.android.fragment.room

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.StBaseAdapter
import com.valvavia.sly.android.bean.room.RoomManagerBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.db.RemarkDBManager
import com.valvavia.sly.android.view.widget.Avatar

class RoomManagerListAdapter(list: List<RoomManagerBean>?) : StBaseAdapter<RoomManagerBean, BaseViewHolder>(
    R.layout.item_view_room_manager, list) {
    override fun convert(holder: BaseViewHolder, item: RoomManagerBean) {
        holder.getViewOrNull<Avatar>(R.id.avatar)?.apply {
            GlideImageLoader.getInstance().loadImage(context, item.userProfile?.avatar, (getView<View>(256) as ImageView), R.drawable.place_holder_avatar)
            val status = item.userProfile?.status
            // The profile's status is passed along with the frame; a null userProfile passes nulls
            // for the avatar, frame and status.
            loadFrame(item.userProfile?.avatarFrame, status)
        }
        holder.getViewOrNull<TextView>(R.id.tv_user_name)?.let {
            val dbManager = RemarkDBManager.getInstance()
            // A null userId falls back to looking up id 0.
            val remarkMode = dbManager?.findByUserId(item.userId ?: 0)
            val name = if(remarkMode?.remark.isNullOrEmpty())
                item.userProfile?.displayName
            else remarkMode?.remark!!
            it.text = name
        }
        holder.getViewOrNull<TextView>(R.id.room_manager_create)?.run {
            this.text = "${item.createTime} 添加"
        }
    }
}
