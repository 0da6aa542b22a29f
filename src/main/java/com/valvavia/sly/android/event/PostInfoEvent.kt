package com.valvavia.sly.android.event

open class PostInfoEvent(var activityClass: Class<*>? = null) : MessageEvent()
