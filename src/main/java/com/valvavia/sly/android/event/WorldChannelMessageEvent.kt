/*
 * World channel event wrapping an IM message and an integer type, default zero.
 */
package com.valvavia.sly.android.event

import com.netease.nimlib.sdk.msg.model.IMMessage

open class WorldChannelMessageEvent(
    var message: IMMessage,
    var type: Int = 0
) : MessageEvent()
