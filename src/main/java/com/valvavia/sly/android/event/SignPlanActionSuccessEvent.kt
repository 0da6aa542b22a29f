package com.valvavia.sly.android.event

open class SignPlanActionSuccessEvent(var activityClass: Class<*>? = null) : MessageEvent()
