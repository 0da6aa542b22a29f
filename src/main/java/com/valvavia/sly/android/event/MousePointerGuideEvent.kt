package com.valvavia.sly.android.event

open class MousePointerGuideEvent(var activityClass: Class<*>? = null) : MessageEvent()
