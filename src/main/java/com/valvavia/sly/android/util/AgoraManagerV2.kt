package com.valvavia.sly.android.util

import android.content.Context
import com.blankj.utilcode.util.LogUtils
import com.valvavia.sly.android.bean.room.AgoraChannelBean
import io.agora.rtc.Constants
import io.agora.rtc.IRtcEngineEventHandler
import io.agora.rtc.RtcEngine

/**
 * The voice channel of the game and voice rooms: one shared instance, one channel at a time. The
 * user's voice effect (audioEffectPreset, an index of the effect list) stays across channels.
 */
class AgoraManagerV2 private constructor() {
    private val tag = AgoraManagerV2::class.simpleName
    private var rtcEngine: RtcEngine? = null
    private var channel: AgoraChannelBean? = null
    private val eventHandler = object : IRtcEngineEventHandler() {}

    var audioEffectPreset: Int = 0
        private set

    /** Joins the channel of [bean] (its id, with its token and role); [callback] is told whether the join was accepted. */
    fun joinChannel(applicationContext: Context, bean: AgoraChannelBean, callback: ((Boolean) -> Unit)?) {
        LogUtils.l("$tag -> joinChannel ${bean.id}")
        leaveChannel()
        val engine = RtcEngine.create(applicationContext, "YOUR_AGORA_APP_ID", eventHandler)
        rtcEngine = engine
        engine.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING)
        engine.setDefaultAudioRoutetoSpeakerphone(true)
        engine.setAudioEffectPreset(audioEffectPreset)
        engine.setClientRole(if (bean.type == "host") Constants.CLIENT_ROLE_BROADCASTER else Constants.CLIENT_ROLE_AUDIENCE)
        val uid = AppUtil.getUser()?.uid?.toInt() ?: 0
        val joined = bean.joinChannel && engine.joinChannel(bean.swToken, bean.id, null, uid) == 0
        bean.isJoinChanneled = joined
        channel = bean
        callback?.invoke(joined)
    }

    fun leaveChannel() {
        val engine = rtcEngine ?: return
        LogUtils.l("$tag -> leaveChannel")
        engine.leaveChannel()
        RtcEngine.destroy()
        rtcEngine = null
        channel?.isJoinChanneled = false
        channel = null
    }

    /** Opens or closes the user's microphone; an open one speaks as host. */
    fun setMicEnabled(enabled: Boolean) {
        if (enabled) {
            channel?.type = "host"
            rtcEngine?.setClientRole(Constants.CLIENT_ROLE_BROADCASTER)
        }
        rtcEngine?.muteLocalAudioStream(!enabled)
    }

    /** Plays or mutes the others' voices. */
    fun setAudioEnabled(enabled: Boolean) {
        rtcEngine?.muteAllRemoteAudioStreams(!enabled)
    }

    fun setAudioEffectPreset(preset: Int) {
        audioEffectPreset = preset
        rtcEngine?.setAudioEffectPreset(preset)
    }

    companion object {
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AgoraManagerV2() }

        @get:JvmName("shared")
        val instance: AgoraManagerV2 get() = instanceLazy.value

        fun getInstance(): AgoraManagerV2 = instanceLazy.value

        fun getInstanceLazy(): AgoraManagerV2 = instanceLazy.value
    }
}
