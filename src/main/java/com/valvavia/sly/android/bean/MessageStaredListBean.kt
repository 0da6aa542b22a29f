package com.valvavia.sly.android.bean

import com.valvavia.sly.android.bean.community.post.PostItemBean
import com.valvavia.sly.android.bean.community.post.User

/** A page of "liked" messages: the rows and how many there are in all. */
data class MessageStaredListBean(
    var data: MutableList<ListDataBean>? = null,
    var total: Int = 0
) {
    /** One liked message: what was liked ([type], [target_id], the [post] it belongs to) and who liked it. */
    class ListDataBean {
        var type: Int = 0
        var deleted: Boolean = false
        var target_id: Long = 0L
        var created_at: String? = null
        var user: User? = null
        var post: PostItemBean? = null
    }
}
