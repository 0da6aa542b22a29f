package com.valvavia.sly.android.event

open class PayQueryEvent(var eventClass: Class<*>? = null) : MessageEvent()
