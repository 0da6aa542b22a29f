/*
 * Event carrying an IM message to send, plus an optional activity class.
 */
package com.valvavia.sly.android.event

import com.netease.nimlib.sdk.msg.model.IMMessage

open class SendMessageEvent(var activityClass: Class<*>? = null, var imMessage: IMMessage) : MessageEvent()
