package com.valvavia.sly.android.bean.society

class SocietySquareBean {
    var totalRows: Int = 0
    var rows: MutableList<SocietySquareItem>? = null
}
