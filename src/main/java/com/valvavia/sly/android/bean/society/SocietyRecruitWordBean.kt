package com.valvavia.sly.android.bean.society

data class SocietyRecruitWordBean(
    var societyWelfare: List<Any> = emptyList(),
    var societyContent: List<Any> = emptyList()
)
