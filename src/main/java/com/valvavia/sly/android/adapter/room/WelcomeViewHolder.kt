/*
 * Holds the views of a welcome row in the room message list, looking each one up once by id when
 * the holder is built. The ids come from two resource packages.
 */
package com.valvavia.sly.android.adapter.room

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.valvavia.iyoucloud.R
import com.valvavia.sly.android.R.id as ViewId

class WelcomeViewHolder(view: View) : RelayRoomMsgViewHolder(view) {
    val welcomeText: TextView = view.findViewById<TextView>(ViewId.tv_welcome)
    val nameplateView: ImageView = view.findViewById<ImageView>(R.id.name_plate)
    val memberLevelView: ImageView = view.findViewById<ImageView>(R.id.iv_member_level)
    val messageText: TextView = view.findViewById<TextView>(R.id.tv_message)
    /**
     * Row background container, found by the ViewId alias rather than R.
     */
    val itemBackground:LinearLayout = view.findViewById<LinearLayout>(ViewId.relay_room_chat_item_bg)
}
