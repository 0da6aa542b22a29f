/*
 * Pairs a SessionTypeEnum with an IMMessage; both are non-null, read-only fields of this
 * MessageEvent.
 */
package com.valvavia.sly.android.event.im

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.valvavia.sly.android.event.MessageEvent

data class SendGiftEvent(
    val sessionTypeEnum: SessionTypeEnum,
    val imMessage: IMMessage
) : MessageEvent()
