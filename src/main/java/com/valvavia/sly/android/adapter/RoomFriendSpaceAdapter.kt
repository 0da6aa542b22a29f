/*
 * Shows friends' game rooms: the avatar and nickname from the cached profile of followerId, the
 * game name, and a badge that reads playing or waiting.
 */
package com.valvavia.sly.android.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.FriendSpaceBean
import com.valvavia.sly.android.db.ProfileVersion
import com.valvavia.sly.android.db.UserProfileUtil

class RoomFriendSpaceAdapter : BaseQuickAdapter<FriendSpaceBean, BaseViewHolder>(R.layout.item_friend_space, null) {
    override fun convert(holder: BaseViewHolder, item: FriendSpaceBean) {
        // Only the cache is read and no load is requested. On a miss the profile is null, so Glide
        // receives a null model and the nickname is set from null.
        val profile = UserProfileUtil.getInstance().getFromCache(item.followerId, ProfileVersion.ALL)
        Glide.with(context).load(profile?.avatar)
            .placeholder(R.drawable.place_holder_avatar)
            .into(holder.getView<ImageView>(R.id.iv_avatar))

        // isPlaying sets both the text and the badge shape, so the two always match on recycled
        // views.
        if (item.isPlaying) {
            holder.setText(R.id.tv_game_status, "游戏中")
                .setBackgroundResource(R.id.tv_game_status, R.drawable.shape_game_playing)
        } else {
            holder.setText(R.id.tv_game_status, "等待中")
                .setBackgroundResource(R.id.tv_game_status, R.drawable.shape_game_wait)
        }


        holder.setText(R.id.tv_nick_name, profile?.displayName)
            .setText(R.id.tv_game_name, item.gameName)
    }

}
