package com.valvavia.sly.android.bean.community.group

data class CommunityGroupPushBean(
    var id: Long = 0L,
    var avatar: String = "",
    var name: String? = null,
    var postNum: Long = 0L,
    var followNum: Long = 0L,
    var posts: List<CommunityPushPostBean>? = null
)
