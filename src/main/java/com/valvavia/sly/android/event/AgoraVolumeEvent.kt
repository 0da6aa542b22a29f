package com.valvavia.sly.android.event

import io.agora.rtc.IRtcEngineEventHandler

open class AgoraVolumeEvent(var activityClass: Class<*>? = null, var audioVolumeInfo: IRtcEngineEventHandler.AudioVolumeInfo) : MessageEvent()
