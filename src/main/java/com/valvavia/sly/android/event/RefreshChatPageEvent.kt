package com.valvavia.sly.android.event

open class RefreshChatPageEvent(var activityClass: Class<*>? = null) : MessageEvent()
