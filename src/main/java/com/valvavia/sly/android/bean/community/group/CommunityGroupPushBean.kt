package com.valvavia.sly.android.bean.community.group

data class CommunityGroupPushBean(
    var id: Long = 0L,
    var avatar: String = ""
)
