/*
 * Handles the confirm button of the re-verification popup. On OK it closes the success screen and,
 * 100 ms later, opens RealNameAuthPopup on whichever activity is then on top. Clicks on any other
 * view id are ignored.
 */
package com.valvavia.sly.android.activity

import android.os.Handler
import android.os.Looper
import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.dialog.RealNameAuthPopup
import app.listener.ClickListener

internal class RealNameAuthConfirmListener(private val activity: RealNameAuthSuccessActivity) : ClickListener {
    override fun onClick(v: View?) {
        if (v?.id == R.id.btn_ok) {
            activity.finish()
            // The popup is posted after finish() so the top activity is read later on the main
            // thread rather than during this click.
            Handler(Looper.getMainLooper()).postDelayed({ showRealNameAuthPopup() }, 100)
        }
    }

    companion object {
        private fun showRealNameAuthPopup() {
            val currentActivity = ActivityUtils.getTopActivity()
            val popup = RealNameAuthPopup(currentActivity)
            popup.showPopup()
        }
    }
}
