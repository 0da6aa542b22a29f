package com.valvavia.sly.android.bean.room

data class GroupBlackBean(
    var visibility: String = "",
    var rows: MutableList<com.valvavia.sly.android.bean.RoomRelayListBean.Rows>? = null
)
