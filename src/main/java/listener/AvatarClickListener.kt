package listener

import com.valvavia.sly.android.bean.RoomAvatarInfoBean

/** Told when a user's avatar asks to enter that user's room. */
interface AvatarClickListener {
    fun onEnterClick(dataBean: RoomAvatarInfoBean)
}
