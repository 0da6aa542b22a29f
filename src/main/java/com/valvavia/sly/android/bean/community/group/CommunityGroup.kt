package com.valvavia.sly.android.bean.community.group

data class CommunityGroup(
    var followed: Boolean = false,
    var type: Int = 0,
    var id: Long = 0L,
    var post_num: Int = 0,
    var follow_num: Int = 0,
    var parents: List<Any> = emptyList(),
    var avatar: String = "",
    var name: String = "",
    var itemType: Int = 0,
    var itemDes: String = ""
) : java.io.Serializable
