package com.valvavia.sly.android.bean

data class GiftExchangeBean(
    var name: String = "",
    var items: List<Item> = emptyList(),
    var data: List<Any> = emptyList(),
    var indexOf: String = ""
)
