package com.valvavia.sly.android.event

open class BindPhoneSuccessEvent(var activityClass: Class<*>? = null) : MessageEvent()
