package com.valvavia.sly.android.sdk.view

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.util.AttributeSet
import android.widget.VideoView
import com.valvavia.sly.android.sdk.listener.EventObserver
import org.json.JSONObject

/**
 * Plays a live stream from its view URL. The observer hears when playback starts and when it
 * fails; mute applies to the current and every later playback until changed.
 */
class VideoPlayViewNew @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    VideoView(context, attrs) {

    private var mediaPlayer: MediaPlayer? = null
    private var needMute = false

    fun startPlay(url: String, eventObserver: EventObserver?) {
        setOnPreparedListener { player ->
            mediaPlayer = player
            applyMute()
            start()
            eventObserver?.onStartPlayerVideo(JSONObject())
        }
        setOnErrorListener { _, what, extra ->
            eventObserver?.onPlayerVideoError(JSONObject().put("what", what).put("extra", extra))
            true
        }
        setVideoURI(Uri.parse(url))
    }

    fun isInPlayingState(): Boolean = isPlaying

    fun setNeedMute(needMute: Boolean) {
        this.needMute = needMute
        applyMute()
    }

    private fun applyMute() {
        val volume = if (needMute) 0f else 1f
        mediaPlayer?.setVolume(volume, volume)
    }

    /** Stops playback and lets the player go; with [needAsync] the stop runs after the current message. */
    fun destroy(needAsync: Boolean = false) {
        mediaPlayer = null
        if (needAsync) post { stopPlayback() } else stopPlayback()
    }
}
