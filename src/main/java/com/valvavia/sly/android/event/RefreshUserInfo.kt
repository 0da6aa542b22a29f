package com.valvavia.sly.android.event

open class RefreshUserInfo(var activityClass: Class<*>? = null) : MessageEvent()
