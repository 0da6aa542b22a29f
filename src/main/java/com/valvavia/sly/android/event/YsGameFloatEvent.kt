package com.valvavia.sly.android.event

open class YsGameFloatEvent(var enableFloat: Int = 0) : MessageEvent()
