/*
 * Routes clicks in the room input area. The send button passes the input popup's text, null when
 * there is no popup, to sendChatMessage. The fan team view calls showCurrentFanTeam.
 */
package com.valvavia.sly.android.activity.room

import android.view.View
import app.listener.ViewClickListener
import com.valvavia.sly.android.R

class MessageClickListener(
    private val activity: BaseRoomActivity
) : ViewClickListener() {

    override fun onViewClick(view: View?) {
        if (view?.id == R.id.send_message_tv) {
            val sendMessage = activity.roomInputPopup?.getSendMessage()
            activity.sendChatMessage(sendMessage)
        }else if (view?.id == R.id.fan_team_view) {
            activity.showCurrentFanTeam()
        }
    }
}
