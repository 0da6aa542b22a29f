/*
 * Finishes startup: it clears two pending handler messages, notifies mEventObserver with an empty
 * JSONObject, unmutes the video, records a tracking event, sets mStartUpSuccess and mLoadState to
 * 0, and hides mCvkHead.
 */
package com.valvavia.sly.android.sdk.view

import android.view.View
import com.valvavia.sly.android.sdk.track.TrackDssp
import org.json.JSONObject

class StartUpSuccessRunnable(private val slyVideoView: SlyVideoView) : Runnable {
    override fun run() {
        // 移除待处理的延时消息
        slyVideoView.mHandler.removeMessages(12291)
        slyVideoView.mHandler.removeMessages(12289)
        slyVideoView.mEventObserver?.onStartUpSuccess(JSONObject())
        slyVideoView.mVideoView.setNeedMute(false)
        TrackDssp.trackEvent(slyVideoView.getCludGameSdkBoot(0))
        slyVideoView.mStartUpSuccess = true
        slyVideoView.mLoadState = 0
        slyVideoView.mCvkHead.visibility = View.GONE
    }
}
