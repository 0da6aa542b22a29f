/*
 * Holds mutable state for one Agora RTC channel: its connection, token, a type that defaults to
 * "audience", and two join flags.
 */
package com.valvavia.sly.android.bean.room

import io.agora.rtc2.RtcConnection

class AgoraChannelBean {
    var id: String? = null
    var rtcConnection: RtcConnection? = null
    var swToken: String? = null
    var type: String = "audience"
    var isJoinChanneled = false
    var joinChannel: Boolean = true
}
