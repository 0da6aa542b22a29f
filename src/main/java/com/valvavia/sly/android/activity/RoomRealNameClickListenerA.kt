/*
 * Opens the real-name authentication screen when the dialog's ok_tv button is tapped. A tap on any
 * other view, or a null view, does nothing.
 */
package com.valvavia.sly.android.activity

import android.app.Activity
import android.view.View
import com.valvavia.sly.android.R
import com.valvavia.sly.android.listener.ActionClickListener2

/**
 * description: 实名弹窗 - 实名
 */
class RoomRealNameClickListenerA(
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
