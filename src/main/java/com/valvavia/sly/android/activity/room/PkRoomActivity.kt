package com.valvavia.sly.android.activity.room

import android.view.View
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.RoomPkRankListActivity

/** The PK room: a room screen whose toolbar's right button opens the PK rank list. */
class PkRoomActivity : BaseRoomActivity() {

    override fun initListeners() {
        super.initListeners()
        findViewById<View>(R.id.button_right)?.setOnClickListener(ButtonClickListener(this))
    }

    override fun faceClickListener(): (String, String) -> Unit = FaceChangeHandler(this)

    override fun fansCardListener(): (String?, Int) -> Unit = FansCardLevelUpdater(this)

    fun onRightButtonClick() = RoomPkRankListActivity.start(this)

    /** A face chosen in the chat input is sent to the room's chat. */
    fun onFaceSelected(faceName: String, faceUrl: String) = sendRoomText(faceName, faceUrl)
}
