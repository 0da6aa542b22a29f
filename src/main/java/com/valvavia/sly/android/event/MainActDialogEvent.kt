package com.valvavia.sly.android.event

open class MainActDialogEvent(var priority: Int = 0, var dismissType: Int = 0) : MessageEvent()
