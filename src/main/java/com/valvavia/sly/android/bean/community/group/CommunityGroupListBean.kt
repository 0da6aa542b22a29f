package com.valvavia.sly.android.bean.community.group

data class CommunityGroupListBean(
    var data: List<Data> = emptyList(),
    var total: Int = 0
)
