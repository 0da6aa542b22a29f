/*
 * Holds a reward's title, image and trade_at text, each empty by default.
 */
package com.valvavia.sly.android.bean

data class GameSignRewardBean(
    var title : String = "",
    var image : String = "",
    var trade_at : String = ""
)
