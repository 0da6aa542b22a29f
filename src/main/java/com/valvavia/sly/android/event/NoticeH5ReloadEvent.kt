package com.valvavia.sly.android.event

open class NoticeH5ReloadEvent(var activityClass: Class<*>? = null) : MessageEvent()
