/*
 * Channel entry whose game ID, hot value, image and name all have defaults.
 */
package com.valvavia.sly.android.bean

data class WorldChannelBean(
    var gameId: Long = 0L,
    var hot: Int = 0,
    var image: String = "",
    var name: String = "")
