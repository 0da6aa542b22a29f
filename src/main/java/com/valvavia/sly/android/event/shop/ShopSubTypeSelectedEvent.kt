package com.valvavia.sly.android.event.shop

import com.valvavia.sly.android.event.MessageEvent

/*
* 商城二级频道切换事件
* */
data class ShopSubTypeSelectedEvent(
    val currentType: String? = null,
    val currentSubType: String? = null,
    val targetGameId: Long? = Long.MIN_VALUE
) : MessageEvent()
