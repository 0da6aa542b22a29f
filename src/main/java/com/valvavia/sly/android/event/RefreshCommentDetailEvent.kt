package com.valvavia.sly.android.event

open class RefreshCommentDetailEvent(var activityClass: Class<*>? = null, var commentBean: String? = null) : MessageEvent()
