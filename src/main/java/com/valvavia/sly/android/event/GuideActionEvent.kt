package com.valvavia.sly.android.event

open class GuideActionEvent(var type: Int = 0) : MessageEvent()
