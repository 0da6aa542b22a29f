package com.valvavia.sly.android.bean

/**
 * is_creator has no default, so it must always be supplied and no no-argument constructor exists.
 */
data class GameVbsBean(
    var target_id: Long = 0,
    var title: String = "",
    var get_method: Int = 0, //0 不显示  1 新人礼  2 升级礼包
    var get_count: Int = 0,
    var get_status: Int = 0,//0 不显示  1未领取 2已领取
    var share: Int = 0,
    var user_id: Long = 0,
    var is_creator: Boolean,
    var label: Int = 0,//0启动游戏 1查看
    var mode: Int = 0 //  类型
)
