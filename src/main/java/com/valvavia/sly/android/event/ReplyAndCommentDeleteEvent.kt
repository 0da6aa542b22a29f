package com.valvavia.sly.android.event

open class ReplyAndCommentDeleteEvent(var activityClass: Class<*>? = null) : MessageEvent()
