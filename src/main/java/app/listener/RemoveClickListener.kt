package app.listener

import com.valvavia.sly.android.bean.room.RoomBlackListBean

/** The remove button of a row of a room's black list. */
fun interface RemoveClickListener {
    fun onRemoveClick(item: RoomBlackListBean.Rows)
}
