package com.valvavia.sly.android.event

open class PayEvent @JvmOverloads constructor(var eventClass: Class<*>? = null, var payStatus: Int = 0, var requestCode: Int = 0) : MessageEvent()
