/*
 * Exits the race room through the HTTP helper when the ok_tv view is clicked, and ignores other or
 * null views.
 */
package com.valvavia.sly.android.activity.room

import android.view.View
import app.listener.ClickListener
import com.valvavia.sly.android.R
import com.valvavia.sly.android.http.HttpUtil

class OkClickListener(private val activity: RaceRoomActivity) : ClickListener {
    override fun onClick(v: View?) {
        if (v?.id == R.id.ok_tv) {
            HttpUtil.exitRoom(activity)
        }
    }
}
