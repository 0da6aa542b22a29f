/*
 * Holds one page of home room results: paging counters plus rows, each row an adapter item whose
 * type depends on partyModeName.
 */
package com.valvavia.sly.android.bean.home

import android.text.TextUtils
import com.valvavia.sly.android.adapter.StBaseAdapter

/**
 * @Description 首页房间列表数据
 */
class HomePartyRoomListBean {


    /**
     * 当前页
     */
    var pageNo = 0

    /**
     * 每页显示条数
     */
    var pageSize = 0

    /**
     * 总页数
     */
    var totalPage = 0

    /**
     * 总数据数
     */
    var totalRows = 0
    /**
     * Null until filled, so callers must handle null as well as an empty list.
     */
    var rows: List<HomePartyRoomBean>? = null

    /**
     * @Description 首页房间数据
     */
    class HomePartyRoomBean : StBaseAdapter.AdapterItem() {
        /**
         * Any non-empty party mode name gives type 1; a row left at its initial value gives type
         * 0.
         */
        override fun getItemType() = if (!TextUtils.isEmpty(partyModeName)) TYPE_SHOW_PARTY_MODE_NAME else TYPE_DEFAULT

        var gameId: Long? = null

        /**
         * 房间麦位上的用户uid
         */
        var mikeUids: List<Long>? = null

        /**
         * 房间最大麦位数
         */
        var mikeTotal = 0
        var partyModeName = ""

        /**
         * 房间id
         */
        var roomId: String? = null
        var roomSerial: String? = null

        /**
         * 游戏code
         */
        var gameCode: String? = null
        var gameName: String? = null
        var status = 0
        var roomName: String? = null

        /**
         * The two values getItemType can return.
         */
        companion object {
            const val TYPE_DEFAULT = 0
            const val TYPE_SHOW_PARTY_MODE_NAME = 1
        }
    }
}
