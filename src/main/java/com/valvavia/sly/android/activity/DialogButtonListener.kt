/*
 * Handles the two buttons of a privacy-authorization dialog: OK clears the show-authorization flag
 * and records a value under the privacy-version preference, while cancel finishes every activity
 * tracked by ActivityCollector.
 */
package com.valvavia.sly.android.activity

import android.view.View
import app.listener.ClickListener
import com.valvavia.sly.android.R
import com.valvavia.sly.android.common.ActivityCollector
import com.valvavia.sly.android.util.SharedPreferenceUtil

class DialogButtonListener(private val useGivenValue: Boolean,
                           private val givenValue: String,
                           private val activity: MainActivity) : ClickListener {
    override fun onClick(v: View?) {
        // A null view, or a click on any other view id, does nothing.
        if (v != null && v.id == R.id.btn_ok_pr) {
            if (SharedPreferenceUtil.isShowPrivacyAuthorization()) {
                SharedPreferenceUtil.setShowPrivacyAuthorization(false)
            }
            // The constructor flag picks what is stored: givenValue as passed, or else the
            // activity's status-bar height turned into a string.
            if (useGivenValue) {
                SharedPreferenceUtil.setPrivacyCurrentVersionAlert(givenValue)
            } else {
                SharedPreferenceUtil.setPrivacyCurrentVersionAlert(activity.accessStatusBarHeight().toString())
            }
        } else if (v != null && v.id == R.id.btn_cancel_pr) {
            ActivityCollector.finishAllActivities()
        }
    }
}
