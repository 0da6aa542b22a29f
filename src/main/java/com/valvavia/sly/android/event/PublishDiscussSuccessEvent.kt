package com.valvavia.sly.android.event

open class PublishDiscussSuccessEvent(var activityClass: Class<*>? = null) : MessageEvent()
