package com.valvavia.sly.android.event

open class MessageNewReadEvent(var activityClass: Class<*>? = null) : MessageEvent()
