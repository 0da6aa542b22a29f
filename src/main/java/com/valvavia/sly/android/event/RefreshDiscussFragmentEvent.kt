package com.valvavia.sly.android.event

open class RefreshDiscussFragmentEvent(var activityClass: Class<*>? = null, var commentBean: String? = null, var commentID: Long = 0L) : MessageEvent()
