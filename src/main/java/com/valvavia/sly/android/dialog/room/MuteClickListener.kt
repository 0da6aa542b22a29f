/*
 * Handles clicks in the room mute popup: a click on the confirm view reads its comma-separated tag
 * and, when the first part parses as a Long, asks HttpUtil to mute that user.
 */
package com.valvavia.sly.android.dialog.room

import android.view.View
import app.listener.ViewClickListener
import com.valvavia.sly.android.R
import com.valvavia.sly.android.http.HttpUtil

class MuteClickListener(private val popup: RoomUserMutePopup) : ViewClickListener() {
    override fun onViewClick(v: View?) {
        if (v?.id == R.id.room_user_mute_ok) {
            // A missing tag or fewer than two parts ends the click silently.
            val splitTagList = (v.getTag(Int.MAX_VALUE) as? String)?.split(",")
            val uidStr = splitTagList?.getOrNull(0) ?: return
            val nick = splitTagList.getOrNull(1) ?: return
            uidStr.toLongOrNull()?.let { uid ->
                HttpUtil.muteUser(
                    popup.hostActivity,
                    uid,
                    nick.toLongOrNull()
                )
            }
        }
    }
}
