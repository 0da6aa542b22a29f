/*
 * Exits the race room through the HTTP helper when the btn_cancel view is clicked, and does
 * nothing for other or null views.
 */
package com.valvavia.sly.android.activity.room

import android.view.View
import app.listener.ClickListener
import com.valvavia.sly.android.R
import com.valvavia.sly.android.http.HttpUtil

class RaceRoomCancelClickListener(private val activity: RaceRoomActivity) : ClickListener {
    override fun onClick(v: View?) {
        if (v?.id == R.id.btn_cancel) {
            HttpUtil.exitRoom(activity)
        }
    }
}
