package com.valvavia.sly.android.bean

data class IntimateFriendsBean(
    var ships: List<Any> = emptyList()
)
