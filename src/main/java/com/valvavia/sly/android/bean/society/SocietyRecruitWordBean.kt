package com.valvavia.sly.android.bean.society

data class SocietyRecruitWordBean(
    var societyWelfare: MutableList<String> = mutableListOf(),
    var societyContent: MutableList<String> = mutableListOf(),
    var id: Long = 0L,
    var shop: String = ""
)
