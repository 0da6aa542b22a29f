package com.valvavia.sly.android.sdk.track

import com.blankj.utilcode.util.GsonUtils

/** Reports one event record to the tracking service, under the record's class name as its queue. */
object TrackDssp {
    @JvmStatic
    fun trackEvent(event: Any) {
        val request = RequestDssp().apply {
            para = arrayListOf(RequestDssp.MqDssp().apply {
                mq = event.javaClass.simpleName
                data = arrayListOf(event)
            })
        }
        DefaultTrack.sendJsonObjectData(GsonUtils.toJson(request))
    }
}
