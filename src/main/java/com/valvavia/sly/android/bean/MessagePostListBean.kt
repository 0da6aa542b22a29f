package com.valvavia.sly.android.bean

/**
 * A page of the "replies to my posts" / mention messages: each item is a reply ([content]) by
 * [ListDataBean.user] on a post, possibly quoting an earlier reply.
 */
class MessagePostListBean {

    var total = 0
    var per_page = 0
    var data: List<ListDataBean>? = null

    class ListDataBean {
        var id: Long = 0
        var content: String? = null
        var updated_at: String? = null
        var deleted: Boolean = false
        var user: MessageCommentListBean.UserInfoBean? = null
        var post: PostBean? = null
        var reply: ReplyBean? = null
    }

    /** The post replied on; [type] 1 and 4 are community posts, 2 an activity comment. */
    class PostBean {
        var id: Long = 0
        var type: Int? = null
        var target_id: Long = 0
        var summary: String? = null
        var images: List<String>? = null
        var is_society_member: Boolean? = null
        var user: MessageCommentListBean.UserInfoBean? = null
    }

    /** The reply quoted by the message, with its author and the user it answered. */
    class ReplyBean {
        var id: Long = 0
        var top_reply_id: Long? = null
        var content: String? = null
        var user: MessageCommentListBean.UserInfoBean? = null
        var reply_user: MessageCommentListBean.UserInfoBean? = null
    }
}
