package com.valvavia.sly.android.bean

class H5GameCouponBean {
    var unused: Int = 0
    var unused_amount: String? = null
    var available: Int = 0
    var available_amount: String? = null
}
