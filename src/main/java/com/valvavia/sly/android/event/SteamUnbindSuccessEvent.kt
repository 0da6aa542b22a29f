package com.valvavia.sly.android.event

open class SteamUnbindSuccessEvent(var activityClass: Class<*>? = null) : MessageEvent()
