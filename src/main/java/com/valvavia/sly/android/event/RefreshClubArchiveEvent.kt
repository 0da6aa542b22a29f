package com.valvavia.sly.android.event

open class RefreshClubArchiveEvent(var activityClass: Class<*>? = null) : MessageEvent()
