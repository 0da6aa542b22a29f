/*
 * On a confirm click, derives a result status from the activity's red and blue scores. It then
 * opens a dark description popup with that status and wires the popup's buttons to a listener that
 * submits the result.
 */
package com.valvavia.sly.android.activity.room

import android.os.Bundle
import android.view.View
import app.listener.ViewClickListener
import com.valvavia.sly.android.R
import com.valvavia.sly.android.dialog.room.RoomRaceDesPopup

class RaceStatusPopupClickListener(
        private val activity: RaceRoomActivity,
        private val roomId: String) : ViewClickListener() {
    override fun onViewClick(view: View?) {
        if (view?.id == R.id.room_race_yes) {
            val redScore = this.activity.raceDetail?.redScore ?: 0
            val blueScore = this.activity.raceDetail?.blueScore ?: 0


            // Missing scores count as 0, so equal scores give 3 and red below blue gives 1 (2 vs
            // 5). Red above blue gives 0.
            val type = when {
                redScore == blueScore -> 3
                redScore <= blueScore -> 1
                else -> 0
            }

            val bundle = Bundle()
            bundle.putInt("status", type)
            bundle.putBoolean("dark", true)
            val popup = RoomRaceDesPopup(this.activity, bundle)
            popup.mClickFastListener = RaceYesNoClickListener(this.activity, this.roomId, popup)
            popup.show()

        }

    }
}
