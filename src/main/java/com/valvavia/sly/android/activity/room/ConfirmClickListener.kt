/*
 * Responds to the ok view by passing the room activity to HttpUtil.withDefaultsForEa; any other
 * view id, or a null view, is ignored.
 */
package com.valvavia.sly.android.activity.room

import android.view.View
import app.listener.ClickListener
import com.valvavia.sly.android.R
import com.valvavia.sly.android.http.HttpUtil

class ConfirmClickListener(private val activity: BaseRoomActivity) : ClickListener {
    override fun onClick(v: View?) {

        when(v?.id) {
            R.id.ok_tv -> {
                HttpUtil.withDefaultsForEa(activity)
            }
        }

    }

}
