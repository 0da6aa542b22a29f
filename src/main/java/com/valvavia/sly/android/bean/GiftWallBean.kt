package com.valvavia.sly.android.bean

import com.valvavia.sly.android.adapter.StBaseAdapter

class GiftWallBean {
    var total: Int = 0
    var data: MutableList<GiftWallItem>? = null

    class GiftWallItem : StBaseAdapter.AdapterItem() {
        var gift_name: String? = null
        var gift_image: String? = null
        var total: Int = 0
    }
}
