package com.valvavia.sly.android.event.shop

import com.valvavia.sly.android.bean.shop.ShopGroupName
import com.valvavia.sly.android.event.MessageEvent

/*
* 顶部频道数据更新，通知显示一级列表 or 二级列表
* */
data class ShopHeaderSubListEvent(
    val currentType: String?,
    val list: List<ShopGroupName>?
): MessageEvent()
