package com.valvavia.sly.android.bean

data class MemberInfoBean(
    var items: List<Item> = emptyList(),
    var member_info: Any? = null, /*?? items,using */
    var ts: String = "",
    var previous_info: Any? = null /*?? expired_at,flag */
)
