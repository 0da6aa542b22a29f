package com.valvavia.sly.android.bean

class IntimateHistoryBean {
    var total: Int = 0
    var data: MutableList<IntimateBean>? = null
}
