/*
 * On any click, stores the society number in the in-memory cache, opens the society page through
 * HttpUtil, and records a tracking event tied to the host society view.
 */
package com.valvavia.sly.android.activity.room

import android.view.View
import app.listener.ViewClickListener
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.OtherSocietyResult
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.util.MiniGameTracker

class SocietySeeClickListener(
    private val result: OtherSocietyResult,
    private val activity: BaseRoomActivity
) : ViewClickListener() {
    override fun onViewClick(view: View?) {
        // This runs before toSocietyPage, so the value is already cached under room_society_no
        // when that page opens.
        CacheMemoryStaticUtils.put("room_society_no", result.societyNo)
        HttpUtil.toSocietyPage(activity)

        MiniGameTracker.trackClick(
            activity,
            activity.findViewById<View>(R.id.room_host_society_see),
            "接力房",
            "社团跳转",
            ""
        )
    }

}
