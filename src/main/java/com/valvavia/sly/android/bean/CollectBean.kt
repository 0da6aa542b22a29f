package com.valvavia.sly.android.bean

data class CollectBean(
    var data: MutableList<DataBean>? = null,
    var id: Long = 0L,
    var total: Int = 0
) {
    class DataBean {
        var id: Long = 0L
        var associated_type: Int = 0
        var deleted: Boolean = false
        var image: String? = null
        var name: String? = null
        var info: String? = null
        var is_sub: Boolean = false
        var status: Int = 0
        var tags: String? = null
        var member_type: String? = null
    }
}
