package com.valvavia.sly.android.bean

data class GiftExchangeBean(
    var name: String = "",
    var items: MutableList<Items>? = null,
    var data: List<Any> = emptyList(),
    var indexOf: String = ""
) {
    class Items {
        var name: String? = null
        var expire_txt: String? = null
        var goods_num: Int = 0
        var type: Int = 0
        var card_type: Int = 0
        var source_type_txt: String? = null
    }
}
