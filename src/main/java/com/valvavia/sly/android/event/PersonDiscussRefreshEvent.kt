package com.valvavia.sly.android.event

open class PersonDiscussRefreshEvent(var activityClass: Class<*>? = null) : MessageEvent()
