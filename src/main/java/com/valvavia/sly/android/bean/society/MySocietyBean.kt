package com.valvavia.sly.android.bean.society

data class MySocietyBean(
    var societyInfoResult: Any? = null, /*?? society */
    var existSociety: Boolean = false,
    var societyNo: String = ""
)
