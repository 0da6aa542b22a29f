package com.valvavia.sly.android.thirdgame.view.gobang

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.thirdgame.bean.BaseMicBean
import com.valvavia.sly.android.thirdgame.bean.GameStatus
import com.valvavia.sly.android.thirdgame.view.basemic.BaseMicItemView

/**
 * A seat of the gobang room: the player's avatar and name (the seat number when empty, the lock
 * when locked) and whether they are ready or away. The right seat is the left one mirrored.
 */
open class GoBangMicItemView(context: Context, mirrored: Boolean) : BaseMicItemView(context) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_go_bang_mic_item, this, true)
        if (mirrored) layoutDirection = View.LAYOUT_DIRECTION_RTL
    }

    override fun bindItem(position: Int, bean: BaseMicBean) {
        val avatar = findViewById<ImageView>(R.id.iv_avatar)
        val status = findViewById<TextView>(R.id.tv_game_status)
        if (bean.hasUser()) {
            GlideImageLoader.getInstance().loadImage(context, bean.avatar, avatar, R.mipmap.place_holder)
            findViewById<TextView>(R.id.tv_nickname).text = bean.nickName
        } else {
            avatar.setImageResource(if (bean.isLock) R.drawable.ic_room_seat_lock else R.drawable.ic_room_empty_seat)
            findViewById<TextView>(R.id.tv_nickname).text = String.format("%s号位", bean.micIndex + 1)
        }
        status.visibility = if (bean.hasUser() && bean.gameStatus == GameStatus.READY) View.VISIBLE else View.INVISIBLE
        findViewById<View>(R.id.tv_offline_tag).visibility = if (bean.hasUser() && bean.isOffline) View.VISIBLE else View.GONE
    }
}

class GoBangLeftMicItemView(context: Context) : GoBangMicItemView(context, false)

class GoBangRightMicItemView(context: Context) : GoBangMicItemView(context, true)
