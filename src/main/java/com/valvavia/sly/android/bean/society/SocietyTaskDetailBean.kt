package com.valvavia.sly.android.bean.society

import com.valvavia.sly.android.adapter.StBaseAdapter

data class SocietyTaskDetailBean(
    var name: String = "",
    var activeVal: Int = 0
) : StBaseAdapter.AdapterItem()
