package com.valvavia.sly.android.bean.society

data class SocietyApplyConditionBean(
    var type: Int = 0,
    var growthLevel: Int = 0,
    var memberLimit: String = ""
)
