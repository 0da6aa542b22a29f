package com.valvavia.sly.android.bean

/**
 * flag_grace_days defaults to 7 but is nullable, so readers must still handle null.
 */
data class PreviousInfo(
    //贵族类型
    var type: String? = null,
    //过期时间
    var expired_at: String? = null,
    //续费标识
    var flag: Int = 0,
    //贵族有效天数
    var flag_days: Int = 0,
    //有效天数
    var flag_grace_days: Int? = 7

)
