package com.valvavia.sly.android.bean

data class MemberInfoBean(
    var items: List<Item> = emptyList(),
    var member_info: Info? = null,
    var ts: Long = 0L,
    var previous_info: PreviousInfo? = null,
    var using: String = "",
    var currentMemberFlag: String = "",
    var join_at: String = ""
) {
    data class Info(var items: List<User.MemberInfoBean.MemberItemBean>? = null, var using: String? = null, var expired_at: String? = null, var flag: Int = 0, var join_at: String? = null) {
        /** The flag of the item whose type is [using] (case ignored), 0 when none matches. */
        fun currentMemberFlag(): Int = items?.find { it.type.equals(using, true) }?.flag ?: 0
    }
}
