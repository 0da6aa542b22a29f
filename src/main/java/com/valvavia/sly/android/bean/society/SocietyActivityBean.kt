package com.valvavia.sly.android.bean.society

import com.valvavia.sly.android.adapter.StBaseAdapter

data class SocietyActivityBean(
    var rows: MutableList<SectionBean>? = null,
    var totalRows: Int = 0
) {
    class SectionBean : StBaseAdapter.AdapterItem() {
        var title: String? = null
        var subTitle: String? = null
        var image: String? = null
        var status: Int = 0
        var targetType: String? = null
        var targetValue: String? = null
    }
}
