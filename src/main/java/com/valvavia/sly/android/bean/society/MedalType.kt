package com.valvavia.sly.android.bean.society

data class MedalType(
    var finishVal: String = "",
    var medals: List<Medal> = emptyList(),
    var name: String = "",
    var size: String = "",
    var isNullOrEmpty: Boolean = false,
    var forEachIndexed: String = "",
    var absoluteValue: Int = 0
)
