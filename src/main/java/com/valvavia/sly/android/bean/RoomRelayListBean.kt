/*
 * Carries one page of a room list: paging counters, the roomId and the rows. Each row is an
 * adapter item with its mic seats and cards. Every nested class implements Serializable because
 * Java serialization of the whole bean needs each object it reaches to be serializable.
 */
package com.valvavia.sly.android.bean

import com.valvavia.sly.android.adapter.StBaseAdapter
import java.io.Serializable

class RoomRelayListBean : Serializable {
    var pageNo = 0
    var pageSize = 0
    var totalRows = 0
    var totalPage = 0
    var roomId = ""
    var rows: List<Rows>? = null

    class Rows : StBaseAdapter.AdapterItem(), Serializable {
        var announcement = ""
        var avatar = ""
        var cdnUrl: String? = ""
        var mode: Int? = null
        var gameMode = 1
        var gameName = ""
        var gameSrc: String? = ""
        var isShow = 1
        var nickname = ""
        var roomName = ""
        /**
         * This is a String defaulting to "0", unlike the Long userId used in the other beans.
         */
        var userId = "0"
        var ddUid = ""
        var hot = 0
        var label = ""
        var labelBackground = ""
        var top = 0
        var hasPwd = 0
        var ddRid = ""
        var isExistsRedPackets = false
        var mikeCunt: MikeCuntBean? = null
        var mikeList: List<MikeBean>? = null
        var thumbnail: String? = null
        var videoUrl: String? = null
        var waitCount = 0
        /**
         * Both the list and each element may be null, so readers must check every CardBean before
         * use.
         */
        var card: List<CardBean?>? = null

        class CardBean : Serializable {
            var cardName: String? = null
        }

        class MikeCuntBean : Serializable {
            var mikeTotal = 0
            var mikeFree = 0
        }

        class MikeBean : Serializable {
            var id = 0
            var position = 0
            var status = 0
            var avatar: String? = null
            var nickname: String? = null
            var userId: String? = null
            var type: String? = null
        }
    }
}
