package com.valvavia.sly.android.bean

/**
 * A page of the messages about the user's posts: each a comment or reply ([ListDataBean.reply]) on a
 * post ([ListDataBean.post]) by a user.
 */
data class MessagePostListBean(
    var user: String = "",
    var id: Long = 0L
) {
    var total = 0
    var data: MutableList<ListDataBean>? = null

    class ListDataBean {
        var id: Long = 0
        var deleted: Boolean = false
        var content: String? = null
        var user: MessageCommentListBean.UserInfoBean? = null
        var updated_at: String? = null
        var post: PostBean? = null
        var reply: ReplyBean? = null
    }

    /** The post: its type (1 and 4 posts, 2 shared targets), images, summary and author. */
    class PostBean {
        var id: Long = 0
        var target_id: Long = 0
        var type = 0
        var images: List<String>? = null
        var is_society_member: Boolean? = null
        var summary: String? = null
        var user: MessageCommentListBean.UserInfoBean? = null
    }

    class ReplyBean {
        var id: Long = 0
        var content: String? = null
        var user: MessageCommentListBean.UserInfoBean? = null
        var reply_user: MessageCommentListBean.UserInfoBean? = null
    }
}
