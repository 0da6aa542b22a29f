package com.valvavia.sly.android.event

open class NoticeH5Event(var activityClass: Class<*>? = null) : MessageEvent()
