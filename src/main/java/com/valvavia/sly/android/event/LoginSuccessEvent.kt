package com.valvavia.sly.android.event

open class LoginSuccessEvent(var activityClass: Class<*>? = null) : MessageEvent()
