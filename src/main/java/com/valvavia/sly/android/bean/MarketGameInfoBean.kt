package com.valvavia.sly.android.bean

data class MarketGameInfoBean(
    var logo: String = "",
    var name: String = "",
    var salePrice: Int = 0,
    var primePrice: String = "0",
    var url: String = ""
)
