package com.valvavia.sly.android.event

open class ReplyDeleteEvent(var activityClass: Class<*>? = null, var replyID: Long = 0L) : MessageEvent()
