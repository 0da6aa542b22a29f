package com.valvavia.sly.android.activity.room

import com.valvavia.sly.android.activity.RoomPkRankListActivity

/** The PK room: a room screen whose toolbar's right button opens the PK rank list. */
class PkRoomActivity : BaseRoomActivity() {

    fun onRightButtonClick() = RoomPkRankListActivity.start(this)

    /** A face chosen in the chat input is sent to the room's chat. */
    fun onFaceSelected(faceName: String, faceUrl: String) = sendRoomText(faceName, faceUrl)
}
