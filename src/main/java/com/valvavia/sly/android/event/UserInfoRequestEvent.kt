package com.valvavia.sly.android.event

open class UserInfoRequestEvent(var activityClass: Class<*>? = null) : MessageEvent()
