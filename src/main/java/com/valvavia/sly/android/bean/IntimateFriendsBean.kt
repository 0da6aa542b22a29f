package com.valvavia.sly.android.bean

data class IntimateFriendsBean(
    var ships: MutableList<IntimateFriendBean> = mutableListOf(),
    var isFull: Int = 0,
    var id: Long = 0L,
    var shop: String = ""
)
