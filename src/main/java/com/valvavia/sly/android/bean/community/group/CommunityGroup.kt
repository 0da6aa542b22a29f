package com.valvavia.sly.android.bean.community.group

import com.valvavia.sly.android.adapter.StBaseAdapter
import java.io.Serializable

/** A group row; the item type picks the row layout (e.g. a TITLE row carrying itemDes). */
class CommunityGroup(itemType: Int = StBaseAdapter.Type.DEFAULT.ordinal) : StBaseAdapter.AdapterItem(itemType), Serializable {
    var followed: Boolean = false
    var type: Int = 0
    var id: Long = 0L
    var post_num: Int = 0
    var follow_num: Int = 0
    var parents: List<CommunityGroup>? = null
    var avatar: String? = null
    var name: String? = null
    var background: String? = null
    var description: String? = null
}
