package com.valvavia.sly.android.bean.community.group

data class CommunityGroupListBean(
    var data: MutableList<CommunityGroup>? = null,
    var total: Int = 0
)
