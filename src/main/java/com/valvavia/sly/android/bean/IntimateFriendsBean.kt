package com.valvavia.sly.android.bean

data class IntimateFriendsBean(
    var ships: List<IntimateFriendBean> = emptyList(),
    var id: Long = 0L,
    var shop: String = ""
)
