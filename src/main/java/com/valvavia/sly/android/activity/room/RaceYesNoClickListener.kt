/*
 * Submits the room's race result with the popup's description text read at click time. The yes
 * view sends code 2 and the no view sends code 3, while other views send nothing.
 */
package com.valvavia.sly.android.activity.room

import android.view.View
import app.listener.ViewClickListener
import com.valvavia.sly.android.R
import com.valvavia.sly.android.dialog.room.RoomRaceDesPopup
import com.valvavia.sly.android.http.HttpUtil

class RaceYesNoClickListener(
        private val activity: RaceRoomActivity,
        private val roomId: String,
        private val popup: RoomRaceDesPopup) : ViewClickListener() {
    override fun onViewClick(view: View?) {
        if (view?.id == R.id.room_race_yes) {
            HttpUtil.submitRaceResult(activity, roomId, popup.des, 2)
        } else if (view?.id == R.id.room_race_no) {
            HttpUtil.submitRaceResult(activity, roomId, popup.des, 3)
        }
    }
}
