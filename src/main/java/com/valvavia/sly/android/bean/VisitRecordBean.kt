/*
 * Holds one visit record as an adapter item, where targetUserId chooses which stored user ID
 * applies for a given list type.
 */
package com.valvavia.sly.android.bean

import com.valvavia.sly.android.adapter.StBaseAdapter

class VisitRecordBean : StBaseAdapter.AdapterItem() {
    companion object {
        // 我的访客
        const val TYPE_VISITOR = 1
        // 我拜访过的
        const val TYPE_VISITED = 2
    }
    var userId = 0L
    var lastVisitAt:String? = null
    //访客ID
    var visitorUserId = 0L
    var id = 0L
    @Transient
    var userProfile:UserProfile? = null

    /**
     * Returns visitorUserId for TYPE_VISITOR and userId for any other value, including
     * TYPE_VISITED.
     */
    fun targetUserId(type: Int):Long {
        return if(type == TYPE_VISITOR) visitorUserId else userId
    }
}
