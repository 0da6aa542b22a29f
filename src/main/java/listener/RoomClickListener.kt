package listener

import com.valvavia.sly.android.bean.RoomAvatarInfoBean

/** Told when the room a user is in is clicked. */
interface RoomClickListener {
    fun onRoomClick(dataBean: RoomAvatarInfoBean)
}
