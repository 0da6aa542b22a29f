package com.valvavia.sly.android.bean.society

data class SocietyPersonalHonorBean(
    var societyNo: String? = null,
    var level: Int = 0,
    var levelName: String = "",
    var totalActiveVal: Long = 0L,
    var nextLevelActiveVal: Long = 0L,
    var todayActiveVal: Long = 0L,
    var interactMedals: MutableList<Medal>? = null,
    var societyName: String = "",
    var userId: Long = 0L,
    var name: String = "",
    var showAvatar: Boolean = false
)
