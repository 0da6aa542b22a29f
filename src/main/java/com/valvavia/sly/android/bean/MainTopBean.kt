/*
 * Adapter item with optional description, URL and name; its view type defaults to the DEFAULT
 * ordinal.
 */
package com.valvavia.sly.android.bean

import com.valvavia.sly.android.adapter.StBaseAdapter

class MainTopBean(t: Int = StBaseAdapter.Type.DEFAULT.ordinal) : StBaseAdapter.AdapterItem(t) {
    var des: Any? = null
    var url: String? = null
    var name: String? = null
}
