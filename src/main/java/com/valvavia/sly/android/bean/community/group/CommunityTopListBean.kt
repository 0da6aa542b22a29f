package com.valvavia.sly.android.bean.community.group

data class CommunityTopListBean(
    var data: List<Data> = emptyList()
)
