package com.valvavia.sly.android.event

open class CommentTestDeleteEvent(var activityClass: Class<*>? = null, var commentID: Long = 0L) : MessageEvent()
