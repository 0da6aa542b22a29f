package com.valvavia.sly.android.bean

import com.valvavia.sly.android.adapter.StBaseAdapter

data class MemberExpireBean(
    var expireType: Int = 0,
    var daySize: Int = 0,
    var dayStep: List<Long> = emptyList(),
    var action: SectionImageBean.SectionBean? = null,
    var privilegeHint: String? = null,
    var message: String? = null,
    var memberPrivilegeList: MutableList<MemberPrivilegeItem>? = null
) {
    class MemberPrivilegeItem : StBaseAdapter.AdapterItem() {
        var privilegeIconRes: Int = 0
        var privilegeIcon: String? = null
        var privilegeName: String? = null
    }
}
