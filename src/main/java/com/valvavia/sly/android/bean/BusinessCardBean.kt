/*
 * Has the same fields as AvatarBorderBean except demoUrl; the view type given to AdapterItem
 * defaults to Type.DEFAULT's ordinal, and all fields start at null or 0.
 */
package com.valvavia.sly.android.bean

import com.valvavia.sly.android.adapter.StBaseAdapter

// 名片
class BusinessCardBean(type: Int = StBaseAdapter.Type.DEFAULT.ordinal) : StBaseAdapter.AdapterItem(type) {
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
