package com.valvavia.sly.android.event

/**
 * 快速调用h5 业务方法
 */
data class QuickCallJsEvent (val method: String) : MessageEvent()
