package com.valvavia.sly.android.bean

class ShipValueBean {
    var ship: Int? = null
    var shipVal: Int? = null
}
