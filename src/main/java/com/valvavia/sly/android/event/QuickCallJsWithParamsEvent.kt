package com.valvavia.sly.android.event

/**
 * 快速调用h5 业务方法
 */
data class QuickCallJsWithParamsEvent(val method: String, val params: String) : MessageEvent()
