package com.valvavia.sly.android.adapter.room

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valvavia.sly.android.R

/**
 * A row of the relay room's chat messages.
 */
open class RelayRoomMsgViewHolder(view: View) : RecyclerView.ViewHolder(view)

/**
 * A chat row whose whole message stands in one text view.
 */
class LeftViewHolder(view: View) : RelayRoomMsgViewHolder(view) {
    val msgTextView: TextView = view.findViewById(R.id.tv_message)
}
