/*
 * A singleton that controls one Agora voice channel. initAudio records the room and builds the
 * join arguments, and joinChannel creates and configures the RtcEngine, picks a role and joins.
 * Join success and loud speakers are posted on EventBus as events aimed at BaseStartGameActivity.
 * The mic and speaker toggles do nothing until the engine exists, and agoraArg.type tracks host or
 * audience. exitVoiceSdk tears the engine down and clears roomId so that a later initAudio joins
 * again.
 */
package com.valvavia.sly.android.util

import android.content.Context
import android.text.TextUtils
import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import com.valvavia.sly.android.activity.BaseStartGameActivity
import com.valvavia.sly.android.api.AudioVolumeIndication
import com.valvavia.sly.android.bean.room.AgoraArgBean
import com.valvavia.sly.android.event.AgoraVolumeEvent
import com.valvavia.sly.android.event.MicrophoneEvent

import app.core.common.base.util.DeviceBrandTools

import io.agora.rtc.IRtcEngineEventHandler
import io.agora.rtc.RtcEngine

import org.greenrobot.eventbus.EventBus

class AgoraManager private constructor() {
    private val tag = AgoraManager::class.simpleName
    private var rtcEngine: RtcEngine? = null
    private var agoraArg: AgoraArgBean? = null
    /**
     * Holds the last room given to initAudio; an equal non-empty value makes initAudio return
     * early, and it is reset to an empty string when joining throws or the SDK is exited.
     */
    private var roomId: String? = null
    private val eventHandler = object : IRtcEngineEventHandler() {
        override fun onAudioRouteChanged(routing: Int) {
            LogUtils.d("$tag -> onAudioRouteChanged")
            super.onAudioRouteChanged(routing)
        }

        override fun onAudioVolumeIndication(
            speakers: Array<out AudioVolumeInfo>,
            totalVolume: Int
        ) {
            val indication = AudioVolumeIndication(speakers, totalVolume)
            Gson().toJson(indication)
            // Only a total above 20 is considered, then one event per speaker above 20; for a
            // total of 35 with speakers at 10 and 25, only the speaker at 25 is posted.
            if (totalVolume > 20) {
                if (speakers.isNotEmpty()) {
                    for (speakerInfo in speakers) {
                        if (speakerInfo.volume > 20) {
                            EventBus.getDefault().post(
                                AgoraVolumeEvent(
                                    BaseStartGameActivity::class.java,
                                    speakerInfo
                                )
                            )
                        }
                    }
                }
            }
        }

        override fun onClientRoleChanged(oldRole: Int, newRole: Int) {
            LogUtils.d("$tag -> onClientRoleChanged")
        }

        override fun onConnectionStateChanged(state: Int, reason: Int) {
            super.onConnectionStateChanged(state, reason)
            LogUtils.d("$tag -> onConnectionStateChanged:$state,$reason")
        }

        override fun onError(err: Int) {
            super.onError(err)
            LogUtils.d("$tag -> onError:$err")
        }

        // Tells BaseStartGameActivity through MicrophoneEvent that the join succeeded.
        override fun onJoinChannelSuccess(channel: String, uid: Int, elapsed: Int) {
            LogUtils.d("$tag -> onJoinChannelSuccess")
            EventBus.getDefault()
                .post(MicrophoneEvent(BaseStartGameActivity::class.java))
        }

        override fun onNetworkQuality(uid: Int, txQuality: Int, rxQuality: Int) {
            super.onNetworkQuality(uid, txQuality, rxQuality)
        }

        override fun onUserOffline(uid: Int, reason: Int) {
            LogUtils.d("$tag -> onUserOffline")
        }
    }

    /**
     * Any role other than "host" becomes audience; agoraArg.type changes along with the engine
     * role, so toggleMicrophone and closeMicrophone see the current role.
     */
    private fun changeClientRole(role: String) {
        LogUtils.d("$tag -> changeClientRole enter, $role")
        if (role == "host") {
            LogUtils.d("$tag -> changeClientRole HOST_ROLE")
            agoraArg?.apply {
                type = "host"
            }
            rtcEngine?.setClientRole(io.agora.rtc.Constants.CLIENT_ROLE_BROADCASTER)
        } else {
            LogUtils.d("$tag -> changeClientRole AUDIENCE_ROLE")
            agoraArg?.apply {
                type = "audience"
            }
            rtcEngine?.setClientRole(io.agora.rtc.Constants.CLIENT_ROLE_AUDIENCE)
        }
    }

    /**
     * Creates a new engine on each call and returns the joinChannel result, or 0 when the engine
     * is null or any step throws; an exception also clears roomId.
     */
    private fun joinChannel(data: AgoraArgBean?, applicationContext: Context): Int {
        LogUtils.d("$tag -> joinChannel, data:$data")
        try {
            rtcEngine =
                RtcEngine.create(applicationContext, data?.agoraAppID, eventHandler)
            rtcEngine?.setChannelProfile(io.agora.rtc.Constants.CHANNEL_PROFILE_LIVE_BROADCASTING)
            rtcEngine?.adjustRecordingSignalVolume(400)
            rtcEngine?.adjustPlaybackSignalVolume(200)

            // Huawei devices get a different second argument to setAudioProfile; the first
            // argument is the same for all devices.
            when {
                DeviceBrandTools.getInstance().isHuawei() -> {
                    rtcEngine?.setAudioProfile(5, 3)
                }
                else -> {
                    rtcEngine?.setAudioProfile(5, 4)
                }
            }

            rtcEngine?.setDefaultAudioRoutetoSpeakerphone(true)
            rtcEngine?.enableAudioVolumeIndication(1000, 3, true)

            // A null, empty or "audience" type joins as audience; any other value, such as "host",
            // joins as broadcaster.
            rtcEngine?.setClientRole(
                if (TextUtils.isEmpty(data?.type) || data?.type == "audience") {
                    io.agora.rtc.Constants.CLIENT_ROLE_AUDIENCE
                } else {
                    io.agora.rtc.Constants.CLIENT_ROLE_BROADCASTER
                }
            )
            return rtcEngine?.joinChannel(
                data?.token,
                data?.channel,
                null,
                data?.uid?.toInt() ?: 0
            )
                ?: 0
        } catch (e: Exception) {
            e.printStackTrace()
            roomId = ""
        }
        return 0
    }

    fun initAudio(
        applicationContext: Context,
        roomID: String,
        tokenIn: String,
        type: String
    ) {
        LogUtils.d("$tag -> initAudio, roomID:$roomID, type:$type")
        try {
            // Calling again with the current room, e.g. "r1" twice, returns at once, while a
            // different room id goes on to a new join.
            if (!TextUtils.isEmpty(roomId) && roomId == roomID) {
                LogUtils.d("$tag -> initAudio, same room id, return")
                return
            }
            roomId = roomID
            agoraArg = AgoraArgBean()
            agoraArg?.channel = roomID
            agoraArg?.type = type
            // With no user, this gives the text "null", which fails to parse in joinChannel.
            val uid = AppUtil.getUser()?.uid.toString()
            agoraArg?.uid = uid
            agoraArg?.token = tokenIn
            agoraArg?.agoraAppID = "YOUR_AGORA_APP_ID"
            joinChannel(agoraArg, applicationContext)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun toggleAudio(open: Boolean) {
        if (open) {
            LogUtils.d("$tag -> toggleAudio: open")
            rtcEngine?.muteAllRemoteAudioStreams(false)
        } else {
            LogUtils.d("$tag -> toggleAudio: close")
            rtcEngine?.muteAllRemoteAudioStreams(true)
        }
    }

    /**
     * Opening first makes a non-host a broadcaster; closing only mutes and keeps the host role,
     * unlike closeMicrophone.
     */
    fun toggleMicrophone(open: Boolean) {
        if (open) {
            LogUtils.d("$tag -> toggleMicrophone: open")
            if (agoraArg?.type != "host") {
                changeClientRole("host")
            }
            rtcEngine?.muteLocalAudioStream(false)
        } else {
            LogUtils.d("$tag -> toggleMicrophone: close")
            rtcEngine?.muteLocalAudioStream(true)
        }
    }

    fun closeMicrophone() {
        LogUtils.d("$tag -> closeMicrophone")
        if (agoraArg?.type == "host") {
            changeClientRole("audience")
        }
        rtcEngine?.muteLocalAudioStream(true)
    }

    fun getType(): String? {
        return agoraArg?.type
    }

    /**
     * Runs in order: audience role, leave, destroy, then clear the reference and roomId; an
     * exception is logged and the later steps are skipped.
     */
    fun exitVoiceSdk() {
        try{
            if (rtcEngine != null) {
                LogUtils.d("$tag -> exitVoiceSdk")
                rtcEngine?.apply {
                    setClientRole(io.agora.rtc.Constants.CLIENT_ROLE_AUDIENCE)
                    leaveChannel()
                    RtcEngine.destroy()
                    rtcEngine = null
                }
                roomId = ""
            }
        } catch (e: Exception) {
            LogUtils.d("$tag -> exitVoiceSdk, exception:${e.message}")
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * Created on the first getInstance call, under a lock for concurrent first calls.
         */
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AgoraManager() }
        fun getInstance(): AgoraManager {
            return instanceLazy.value
        }

    }
}
