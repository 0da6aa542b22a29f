package com.valvavia.sly.android.activity

import android.app.Activity
import android.content.Intent

/**
 * 视频播放页: the full-screen player of VideoPlayerLanscapeActivity, opened by the screens that
 * show a video preview (game detail, the wall detail) with its source and cover.
 */
class VideoPlayerActivity : VideoPlayerLanscapeActivity() {

    companion object LAUNCHER {

        @JvmStatic
        @JvmOverloads
        fun start(activity: Activity?, uri: String?, cover: String? = null) {
            activity?.startActivity(
                Intent(activity, VideoPlayerActivity::class.java)
                    .putExtra(VideoPlayerLanscapeActivity.EXTRA_VIDEO_SOURCE, uri)
                    .putExtra(VideoPlayerLanscapeActivity.EXTRA_VIDEO_COVER, cover)
            )
        }
    }
}
