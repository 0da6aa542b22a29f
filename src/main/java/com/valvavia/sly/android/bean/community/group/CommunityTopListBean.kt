package com.valvavia.sly.android.bean.community.group

import com.valvavia.sly.android.adapter.StBaseAdapter

data class CommunityTopListBean(
    var data: List<CommunityTopBean> = emptyList()
) {
    /** A pinned post: its id, title, author name, last update and pin type. */
    class CommunityTopBean : StBaseAdapter.AdapterItem() {
        var post_id: Long = 0L
        var title: String? = null
        var username: String? = null
        var updated_at: String? = null
        var top_type: Int = 0
        var image: String? = null
    }
}
