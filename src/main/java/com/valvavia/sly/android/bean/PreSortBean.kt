/*
 * Describes one queued game; name and waitDuration may be null, while waitNum defaults to the
 * string "1".
 */
package com.valvavia.sly.android.bean

data class PreSortBean(
    // 1接力赛 2召集令
    var gameType: Int = 0,
    var isFast: Int = 0,
    var name: String? = null,
    //是否为优先局用，默认优先局为 1， 最近一局为 0
    // 当优先局和最近局都有匹配加入的时候，需要提示是在加入优先局还是最近局
    var preSort: Int = 0,
    var waitDuration: String? = null,
    var waitNum: String = "1"
)
