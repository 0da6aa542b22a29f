package com.valvavia.sly.android.activity

import android.view.View
import app.listener.ClickListener
import com.valvavia.sly.android.R
import com.valvavia.sly.android.common.ActivityCollector
import com.valvavia.sly.android.util.SharedPreferenceUtil

/**
 * Buttons of the privacy popup that [MainActivity] shows when the agreement has a newer version
 * ([update]): OK records [versionNum] as the version the user has agreed to, cancel closes every
 * page. The popup posts the next main-page dialog itself when it closes.
 */
class PrivacyClickListener(
    private val update: Boolean,
    private val versionNum: String,
    private val activity: MainActivity
) : ClickListener {
    override fun onClick(v: View?) {
        if (v?.id == R.id.btn_ok_pr) {
            if (update && versionNum.isNotEmpty()) {
                SharedPreferenceUtil.setPrivacyCurrentVersionAlert(versionNum)
            }
        } else if (v?.id == R.id.btn_cancel_pr) {
            activity.finish()
            ActivityCollector.finishAllActivities()
        }
    }
}
