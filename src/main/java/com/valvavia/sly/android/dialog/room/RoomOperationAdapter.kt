/*
 * Binds each room action to its item layout, showing the drawable icon and the itemDes label; any
 * view missing from the layout is skipped rather than causing a failure.
 */
package com.valvavia.sly.android.dialog.room

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.StBaseAdapter

class RoomOperationAdapter(list: List<RoomMoreOperationLandscapePopup.RoomOperation>) : StBaseAdapter<RoomMoreOperationLandscapePopup.RoomOperation, BaseViewHolder>(
    R.layout.item_view_room_operation,
    list) {
    override fun convert(holder: BaseViewHolder, item: RoomMoreOperationLandscapePopup.RoomOperation) {
        holder.getViewOrNull<ImageView>(R.id.popup_room_op_icon)?.setImageResource(item.icon)
        holder.getViewOrNull<TextView>(R.id.popup_room_op_des)?.let { it.text = item.itemDes }
    }
}
