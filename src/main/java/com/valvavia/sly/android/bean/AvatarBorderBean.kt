/*
 * Carries one entry's data as a StBaseAdapter item whose view type, passed to AdapterItem,
 * defaults to Type.DEFAULT's ordinal; every field is a defaulted var, so an instance starts empty
 * and is filled in afterwards.
 */
package com.valvavia.sly.android.bean

import com.valvavia.sly.android.adapter.StBaseAdapter

// 头像框
class AvatarBorderBean(type: Int = StBaseAdapter.Type.DEFAULT.ordinal) : StBaseAdapter.AdapterItem(type) {
    var demoUrl: String? = null
    var id = 0
    var introduction: String? = null
    var name: String? = null
    var showValue: String? = null
    var showType = 0
    var status: Int? = null
    var url: String? = null
    var useType = 0
    var validTxt: String? = null

    class ShowValueBean {
        var target_title: String? = null
        var target_type = 0
        var target_value: String? = null
    }
}
