package com.valvavia.sly.android.bean

class GameTagBean {
    var id: Int = 0
    var name: String? = null
}
