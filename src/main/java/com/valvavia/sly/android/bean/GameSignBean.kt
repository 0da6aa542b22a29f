/*
 * Holds one sign entry; status 0 is not started, 1 running, 2 ended.
 */
package com.valvavia.sly.android.bean

data class GameSignBean(
    var id: Long = 0,
    var title: String = "",
    var image: String = "",
    var playtime: Int = 0,
    var status: Int = 0,//0 未开始  1进行中  2 已结束
)
