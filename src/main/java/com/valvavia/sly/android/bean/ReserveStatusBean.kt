package com.valvavia.sly.android.bean

class ReserveStatusBean {
    var reserveStatus: Int = 0
}
