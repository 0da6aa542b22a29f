package com.valvavia.sly.android.bean

data class GiveGoodBean(
    var name: String = "",
    var expireTxt: String = "",
    var goodsNum: Int = 0,
    var type: Int = 0,
    var cardType: Int = 0,
    var sourceTypeTxt: String = ""
)
