/*
 * Has the same fields and nested ShowValueBean as AvatarBorderBean and passes a view type to
 * AdapterItem that defaults to Type.DEFAULT's ordinal; numeric fields start at 0, while status and
 * every string start at null.
 */
package com.valvavia.sly.android.bean

import com.valvavia.sly.android.adapter.StBaseAdapter

class OutfitBean(type: Int = StBaseAdapter.Type.DEFAULT.ordinal) : StBaseAdapter.AdapterItem(type) {
// 个人装饰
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
