package com.valvavia.sly.android.activity

import android.os.Handler
import android.os.Looper

// 主线程Handler
private val MainHandlerProvider = {
    Handler(Looper.getMainLooper())
}
