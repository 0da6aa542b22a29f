/*
 * Handles clicks on the floating ad banner: a click on the ad close view removes the banner, then
 * records a close time under the activity's ad close tag.
 */
package com.valvavia.sly.android.activity.room

import android.view.View
import app.listener.ViewClickListener
import com.valvavia.sly.android.R
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.valvavia.sly.android.view.AdFloatBanner

class AdCloseClickListener(
    private val banner: AdFloatBanner,
    private val activity: BaseRoomActivity
) : ViewClickListener() {
    override fun onViewClick(view: View?) {
        if (view?.id == R.id.ad_close) {
            banner.removeBanner()
            SharedPreferenceUtil.setCloseAdFloatTime1(activity.getAdCloseTag() ?: "")
        }
    }
}
