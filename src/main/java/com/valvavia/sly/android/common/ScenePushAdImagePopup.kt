/*
 * Records in shared preferences, per bean id, how often the ad image has been shown and the time
 * of the first counted show.
 */
package com.valvavia.sly.android.common

import android.app.Activity
import com.valvavia.sly.android.bean.ScenePushBean
import com.valvavia.sly.android.dialog.AdImagePopup
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.SharedPreferenceUtil

class ScenePushAdImagePopup(activity: Activity, private val bean: ScenePushBean, private val shouldCount: Boolean, private val response: ResponseItem<List<ScenePushBean>>) : AdImagePopup(activity, bean) {
    override fun onShow() {
        var showCount = SharedPreferenceUtil.getShowAdImageCount(bean.id)
        // When counting is off, the count restarts at 1 and the stored time is reset.
        if (!shouldCount) {
            showCount = 0
        }
        if (showCount == 0) {
            // ts is taken as seconds and stored as milliseconds, so 1234 becomes 1234000. A ts of
            // 0 falls back to the device clock.
            SharedPreferenceUtil.setShowAdImageTime(bean.id, if (response.ts == 0L) System.currentTimeMillis() else response.ts * 1000)
            SharedPreferenceUtil.setShowAdImageCount(bean.id, 1)
        } else {
            SharedPreferenceUtil.setShowAdImageCount(bean.id, ++showCount)
        }
    }
}
