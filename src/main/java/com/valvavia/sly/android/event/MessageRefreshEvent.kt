package com.valvavia.sly.android.event

open class MessageRefreshEvent(var activityClass: Class<*>? = null) : MessageEvent()
