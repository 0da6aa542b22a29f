/*
 * Responds to the cancel button by passing the room activity to HttpUtil.withDefaultsForEa; clicks
 * on any other view, or a null view, do nothing.
 */
package com.valvavia.sly.android.activity.room

import android.view.View
import app.listener.ClickListener
import com.valvavia.sly.android.R
import com.valvavia.sly.android.http.HttpUtil

class CancelClickListener(private val activity: BaseRoomActivity) : ClickListener {
    override fun onClick(v: View?) {

        when(v?.id) {
            R.id.btn_cancel -> {
                HttpUtil.withDefaultsForEa(activity)

            }
        }

    }

}
