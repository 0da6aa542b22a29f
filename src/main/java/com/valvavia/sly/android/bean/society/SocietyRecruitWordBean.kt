package com.valvavia.sly.android.bean.society

data class SocietyRecruitWordBean(
    var societyWelfare: List<Any> = emptyList(),
    var societyContent: List<Any> = emptyList(),
    var id: Long = 0L,
    var shop: String = ""
)
