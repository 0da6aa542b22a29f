package com.valvavia.sly.android.bean.room

class RoomRaceDetailBean {
    var roomSerial: String? = null
    var status: Int = 0
    var redScore: Int? = null
    var blueScore: Int? = null
}
