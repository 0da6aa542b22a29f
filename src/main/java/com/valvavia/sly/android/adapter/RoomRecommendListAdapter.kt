/*
 * Shows party game rooms. Each row has the owner's cached avatar, a playing or waiting badge, the
 * game name, a seat count and a user count. Taps on the follow button go to the adapter's
 * child-click listener.
 */
package com.valvavia.sly.android.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.PartyGameRoomBean
import com.valvavia.sly.android.db.ProfileVersion
import com.valvavia.sly.android.db.UserProfileUtil

class RoomRecommendListAdapter : BaseQuickAdapter<PartyGameRoomBean, BaseViewHolder>(R.layout.item_party_game_room_list, null) {
    /**
     * Registering tv_follow lets the adapter's child-click listener receive taps on that view.
     */
    init {
        // 添加需要点击事件的child
        addChildClickViewIds(R.id.tv_follow)
    }

    override fun convert(holder: BaseViewHolder, item: PartyGameRoomBean) {
        // The profile is read from the cache by tempHownerId only. A miss gives Glide a null
        // model, which leaves the placeholder showing.
        val profile = UserProfileUtil.getInstance().getFromCache(item.tempHownerId, ProfileVersion.ALL)
        Glide.with(context)
            .load(profile?.avatar)
            .placeholder(R.mipmap.place_holder)
            .into(holder.getView<ImageView>(R.id.iv_avatar))

        if (item.isPlaying()) {
            holder.setText(R.id.tv_game_status, "游戏中")
                .setBackgroundResource(R.id.tv_game_status, R.drawable.shape_game_playing)
        } else {
            holder.setText(R.id.tv_game_status, "等待中")
                .setBackgroundResource(R.id.tv_game_status, R.drawable.shape_game_wait)
        }

        // mikeCount gets a fixed suffix, e.g. 8 gives "8人场"; roomCount is shown through toString.
        holder.setText(R.id.tv_game_name, item.gameName)
            .setText(R.id.tv_game_mode, "${item.mikeCount}人场")
            .setText(R.id.tv_user_count, item.roomCount.toString())
    }
}
