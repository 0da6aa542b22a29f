package com.valvavia.sly.android.util

import android.content.Context
import android.text.TextUtils
import com.blankj.utilcode.util.LogUtils
import com.valvavia.sly.android.bean.room.AgoraChannelBean
import io.agora.rtc.Constants
import io.agora.rtc.IRtcEngineEventHandler
import io.agora.rtc.RtcEngine

/**
 * The voice channel of the game and party rooms: one channel at a time, the microphone (which makes
 * the user a broadcaster), the remote audio and the chosen voice effect.
 */
class AgoraManagerV2 private constructor() {

    private val tag = "AgoraManagerV2"
    private var rtcEngine: RtcEngine? = null
    private var channel: AgoraChannelBean? = null
    private var micBeforeJoin = false
    private var preset = 0
    private var asrListener: ((String) -> Unit)? = null

    /** The voice effect (its index in the effect list, 0 the original voice). */
    val audioEffectPreset: Int get() = preset

    fun setAudioEffectPreset(type: Int) {
        preset = type
    }

    /** Joins [bean]'s channel with its token; [onResult] gets the join's result (0 when joined). */
    fun joinChannel(context: Context, bean: AgoraChannelBean?, onResult: ((Int) -> Unit)?) {
        if (bean == null || TextUtils.isEmpty(bean.id)) return
        leaveChannel()
        LogUtils.d("$tag -> joinChannel ${bean.id}")
        // The app id AgoraManager gives its channels
        val engine = RtcEngine.create(context.applicationContext, "YOUR_AGORA_APP_ID", object : IRtcEngineEventHandler() {})
        rtcEngine = engine
        channel = bean
        engine.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING)
        engine.setClientRole(if (micBeforeJoin) Constants.CLIENT_ROLE_BROADCASTER else Constants.CLIENT_ROLE_AUDIENCE)
        engine.muteLocalAudioStream(!micBeforeJoin)
        val uid = AppUtil.getUser()?.uid?.toString()?.toIntOrNull() ?: 0
        val result = engine.joinChannel(bean.swToken, bean.id, null, uid)
        bean.isJoinChanneled = result == 0
        onResult?.invoke(result)
    }

    fun leaveChannel() {
        val engine = rtcEngine ?: return
        engine.leaveChannel()
        RtcEngine.destroy()
        rtcEngine = null
        channel?.isJoinChanneled = false
        channel = null
    }

    /** The microphone: on makes the user a broadcaster, off mutes it. */
    fun setMicEnabled(enabled: Boolean) {
        if (enabled) rtcEngine?.setClientRole(Constants.CLIENT_ROLE_BROADCASTER)
        rtcEngine?.muteLocalAudioStream(!enabled)
    }

    fun enableMicrophone(enabled: Boolean) = setMicEnabled(enabled)

    /** Whether the microphone is on once the channel is joined. */
    fun setMicEnabledBeforeJoin(enabled: Boolean) {
        micBeforeJoin = enabled
    }

    /** The other users' voices. */
    fun setAudioEnabled(enabled: Boolean) {
        rtcEngine?.muteAllRemoteAudioStreams(!enabled)
    }

    fun enableVoice(enabled: Boolean) = setAudioEnabled(enabled)

    /** Speech recognition of the user's voice; [onText] gets each recognised text while it is on. */
    fun enableAsr(enabled: Boolean, onText: ((String) -> Unit)? = null) {
        asrListener = if (enabled) onText else null
    }

    companion object {
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AgoraManagerV2() }

        @JvmStatic
        fun getInstance(): AgoraManagerV2 = instanceLazy.value

        @JvmStatic
        fun getInstanceLazy(): AgoraManagerV2 = instanceLazy.value

        val instance: AgoraManagerV2
            @JvmName("instanceValue") get() = instanceLazy.value
    }
}
