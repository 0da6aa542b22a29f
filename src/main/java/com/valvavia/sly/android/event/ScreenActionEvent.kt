package com.valvavia.sly.android.event

open class ScreenActionEvent(var activityClass: Class<*>? = null) : MessageEvent()
