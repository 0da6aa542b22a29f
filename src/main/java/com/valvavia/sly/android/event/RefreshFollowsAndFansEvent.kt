package com.valvavia.sly.android.event

open class RefreshFollowsAndFansEvent(var activityClass: Class<*>? = null) : MessageEvent()
