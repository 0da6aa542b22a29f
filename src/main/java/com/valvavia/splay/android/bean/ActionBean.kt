/*
 * Holds an id, a des text and a selection flag as a serializable adapter item.
 */
package com.valvavia.splay.android.bean

import com.valvavia.sly.android.adapter.StBaseAdapter
import java.io.Serializable

data class ActionBean(
    var id: Int = 0,
    var des: String = "",
    var isSelected: Boolean = false
) : StBaseAdapter.AdapterItem(), Serializable
