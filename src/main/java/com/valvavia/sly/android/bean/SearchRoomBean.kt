/*
 * Holds a room search result: the total plus a list of adapter-ready room entries.
 */
package com.valvavia.sly.android.bean

import com.valvavia.sly.android.adapter.StBaseAdapter

class SearchRoomBean {
    var total: Int = 0
    var data: List<DataBean>? = null

    class DataBean : StBaseAdapter.AdapterItem() {
        /**
         * This is the only String field here that is non-null; it defaults to empty.
         */
        var dd_rid: String = "" //房间id
        var room_name: String? = null //房间名称
        var user_avatar: String? = null
        var game_name: String? = null
        var game_id: Long = 0
        var user_id: String? = null  //房主id
        var room_mode: Int = 0
        var room_hot: Int = 0 //房间热度
    }
}
