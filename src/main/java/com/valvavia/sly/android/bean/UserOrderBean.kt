package com.valvavia.sly.android.bean

import com.valvavia.sly.android.adapter.StBaseAdapter

class UserOrderBean {
    var total: Int = 0
    var data: MutableList<DataBean>? = null

    class DataBean : StBaseAdapter.AdapterItem() {
        var order_no: String? = null
        var created_at: String? = null
        var status: Int = 0
        var status_txt: String? = null
        var itemable: Boolean = false
        var comment: String? = null
        var goods_num: Int = 0
        var total_paid: String? = null
    }
}
