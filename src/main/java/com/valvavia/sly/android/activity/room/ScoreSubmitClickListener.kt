/*
 * On a confirm click, reads the score pair from the popup and submits it with the activity's room
 * serial.
 */
package com.valvavia.sly.android.activity.room

import android.view.View
import app.listener.ViewClickListener
import com.valvavia.sly.android.R
import com.valvavia.sly.android.dialog.room.RoomRaceScorePopup
import com.valvavia.sly.android.http.HttpUtil

class ScoreSubmitClickListener(
        private val activity: RaceRoomActivity,
        private val popup: RoomRaceScorePopup
) : ViewClickListener() {
    override fun onViewClick(view: View?) {
        if (view?.id == R.id.room_race_yes) {
            // Nothing is submitted when the serial is null. Otherwise, the pair's first and second
            // values are passed in that order.
            activity.getRoomSerial()
                    ?.let {
                        val score = this@ScoreSubmitClickListener.popup
                                .getScore()
                        HttpUtil.submitRaceScore(this@ScoreSubmitClickListener.activity, it, score.first, score.second)
                    }
        }
    }
}
