package com.valvavia.sly.android.bean

import com.valvavia.sly.android.adapter.StBaseAdapter

data class UserGiftBean(
    var data: MutableList<DataBean>? = null,
    var total: Int = 0
) {
    class DataBean : StBaseAdapter.AdapterItem() {
        var title: String? = null
        var created_at: String? = null
        var gift_name: String? = null
        var gift_num: Int = 0
        var gift_type: Int = 0
        var related: Related? = null
        var related_id: Int = 0
    }

    class Related {
        var status: Int = 0
    }
}
