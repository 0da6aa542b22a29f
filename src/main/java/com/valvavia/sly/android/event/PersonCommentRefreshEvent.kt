package com.valvavia.sly.android.event

open class PersonCommentRefreshEvent(var activityClass: Class<*>? = null) : MessageEvent()
