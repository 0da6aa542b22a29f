/*
 * A tap on ok_tv starts the real-name authentication activity from the held activity. A null view
 * or any other id matches no branch.
 */
package com.valvavia.sly.android.activity

import android.app.Activity
import android.view.View
import com.valvavia.sly.android.R
import com.valvavia.sly.android.listener.ActionClickListener2

/**
 * description: 实名弹窗 - 实名
 */
class RoomRealNameClickListenerB(
    val activity: Activity
) : ActionClickListener2 {
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ok_tv -> {
                RealNameAuthActivity.start(activity)
            }
        }
    }

}
