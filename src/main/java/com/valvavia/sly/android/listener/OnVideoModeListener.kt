package com.valvavia.sly.android.listener

/** Told when the game view enters or leaves full screen, and whether the change is animated. */
interface OnVideoModeListener {
    enum class VideoMode { MODE_NORMAL, MODE_FULL_SCREEN }

    fun onVideoModeChanged(mode: VideoMode, anim: Boolean)
}
