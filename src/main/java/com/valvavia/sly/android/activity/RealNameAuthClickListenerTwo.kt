/*
 * Opens the real-name authentication screen from the held activity when the ok_tv view is clicked;
 * clicks on other views are ignored.
 */
package com.valvavia.sly.android.activity

import android.app.Activity
import android.view.View
import com.valvavia.sly.android.R
import com.valvavia.sly.android.listener.ActionClickListener2

class RealNameAuthClickListenerTwo(private val activity: Activity) :
    ActionClickListener2 {

    override fun onClick(v: View?) {
        if (v?.id == R.id.ok_tv) {
            RealNameAuthActivity.LAUNCHER.start(activity)
        }
    }
}
