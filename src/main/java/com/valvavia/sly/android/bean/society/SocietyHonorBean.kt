package com.valvavia.sly.android.bean.society

data class SocietyHonorBean(
    var interactMedals: String = "",
    var name: String = "",
    var showAvatar: Boolean = false
)
