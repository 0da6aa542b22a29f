package com.valvavia.sly.android.bean.game

data class PartyFriendListBean(
    var rows: Any? = null, /*?? clear */
    var totalRows: Int = 0
)
