package com.valvavia.sly.android.bean

class OweRoomListBean {
    var name: String? = null
    var sectionKey: String? = null
    var list: List<RoomRelayListBean.Rows>? = null
}
