package com.valvavia.sly.android.event

open class NoticeAYBPayFailEvent(var activityClass: Class<*>? = null) : MessageEvent()
