package com.valvavia.sly.android.event

import android.view.View

open class GuidePopupEvent(var type: Int = 0, var views: List<View?> = emptyList()) : MessageEvent()
