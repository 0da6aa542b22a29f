/*
 * Handles clicks on a controller popup. When the confirm view is clicked, it reads the popup's
 * selected user ids and turns them into numbered seat entries. It then serializes them to JSON and
 * submits them for the room through the HTTP helper.
 */
package com.valvavia.sly.android.activity.room

import android.view.View
import app.listener.ViewClickListener
import com.blankj.utilcode.util.GsonUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.room.ControllerBean
import com.valvavia.sly.android.dialog.room.RoomRaceMikeControllerPopup
import com.valvavia.sly.android.http.HttpUtil

class MikeControllerClickListener(
        private val popup: RoomRaceMikeControllerPopup,
        private val activity: RaceRoomActivity,
        private val roomId: String
) : ViewClickListener() {
    override fun onViewClick(view: View?) {
        if (view?.id == R.id.room_race_yes) {
            val list = ArrayList<ControllerBean>()
            // Seat numbers are 1-based positions in the selection, and null slots are skipped but
            // still use up a number, so ids [5, null, 7] give seats 1 and 3.
            popup.mSelectedUserIds.forEachIndexed { index, l ->
                if (l != null) {
                    list.add(ControllerBean(index + 1, l))
                }
            }
            // If serialization throws, an empty string is submitted instead.
            val content = try {
                GsonUtils.toJson(list)
            } catch (ignore: Exception) {
                ""
            }
            HttpUtil.submitRaceSeats(this.activity, this.roomId, content)
        }
    }
}
