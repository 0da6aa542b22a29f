package com.valvavia.sly.android.bean

class ShipValueBean {
    var shipVal: Int? = null
}
