package com.valvavia.sly.android.sdk.bean

/** How the stream view starts: decoder (2 hardware, 3 software), scale type, peer session, H.265. */
data class CommonSmBean(
    var decodeType: Int,
    var screenScaleType: Int,
    var receiverSessionId: String?,
    var enableH265: Boolean
)
