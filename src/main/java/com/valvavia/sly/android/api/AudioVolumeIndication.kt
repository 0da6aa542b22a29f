package com.valvavia.sly.android.api

import io.agora.rtc.IRtcEngineEventHandler

/** The volumes of a voice channel's speakers and its total, as the room pages read them (as JSON). */
class AudioVolumeIndication(
    val speakers: Array<out IRtcEngineEventHandler.AudioVolumeInfo>,
    val totalVolume: Int
)
