package com.valvavia.sly.android.bean

import com.valvavia.sly.android.sdk.bean.ConnectInfo
import java.io.Serializable

/** What a game connection needs: the game and session ids, the stream's connect info and supplier, and the loading view's pictures. */
data class ConnectDetail(
    var gameId: Long = 0L,
    var id: Long = 0L,
    var connectInfo: ConnectInfo? = null,
    var supplier: Int = 0,
    var gameName: String? = null,
    var smallImageUrl: String? = null,
    var bigImageUrl: List<String>? = null,
    var archiveType: Int = 0,
    var zoneId: Long = 0L
) : Serializable
