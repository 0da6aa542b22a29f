package com.valvavia.sly.android.bean

data class ReceiveRedDetail(
    var userId: Long = 0L,
    var record: Record? = null
) {
    var type: Int = 0
    var status: Int = 0
    var is_card: Int = 0
    var cunt: Int = 0
    var getCunt: Int = 0
    var valX: String? = null
    var getVal: String? = null
    var times: Int? = null
    var details: List<Detail>? = null
    var recordList: List<Record>? = null

    class Detail {
        var image: String? = null
        var cunt: Int = 0
        var getCunt: Int = 0
    }

    class Record {
        var type: Int = 0
        var image: String? = null
        var valX: String? = null
        var userId: Long? = null
        var goodsCode: String? = null
    }
}
