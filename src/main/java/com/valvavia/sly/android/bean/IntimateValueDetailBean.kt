package com.valvavia.sly.android.bean

import com.valvavia.sly.android.adapter.StBaseAdapter

data class IntimateValueDetailBean(
    var rows: List<IntimateValue> = emptyList(),
    var totalRows: Int = 0
) {
    /** One change of the intimacy value: its kind, when, and by how much. */
    class IntimateValue : StBaseAdapter.AdapterItem() {
        var typeName: String? = null
        var createdAt: String? = null
        var affect: Int = 0
    }
}
