/*
 * Runs on the given looper, asks the activity to refresh race status for messages whose what is 1,
 * and ignores other codes.
 */
package com.valvavia.sly.android.activity.room

import android.os.Handler
import android.os.Looper
import android.os.Message

class RaceHandler(
        private val activity: RaceRoomActivity,
        looper: Looper) : Handler(looper) {

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        if (msg.what == 1) {
            activity.refreshRaceStatus()
        }
    }
}
