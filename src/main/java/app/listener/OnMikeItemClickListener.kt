package app.listener

import com.valvavia.sly.android.bean.room.RoomMikeQueueBean

/** Told of a tap on an entry of the room's mike queue. */
interface OnMikeItemClickListener {
    fun onMikeItemClick(item: RoomMikeQueueBean)
}
