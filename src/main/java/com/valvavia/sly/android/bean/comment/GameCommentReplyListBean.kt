package com.valvavia.sly.android.bean.comment

import com.valvavia.sly.android.bean.society.Society

data class GameCommentReplyListBean(
    var total: Int = 0,
    var data: MutableList<CommentBean>? = null
) {
    class CommentBean {
        var id: Long = 0L
        var user: UserBean? = null
        var replied_user: UserBean? = null
        var content: String? = null
        var image: String? = null
        var floor: String? = null
        var region: String? = null
        var updated_at: Long = 0L
        var star_num: Int = 0
        var stared: Boolean = false
        var self: Boolean = false
        var author: Boolean = false
        var first_reply: Int = 0
        var flag: Int = 0
        var top: Int = 0
        var replies: ReplysBean? = null
    }

    class ReplysBean {
        var total: Int = 0
        var data: MutableList<ReplyItemBean>? = null
    }

    class ReplyItemBean {
        var id: Long = 0L
        var user: UserBean? = null
        var replied_user: UserBean? = null
        var content: String? = null
        var self: Boolean = false
        /** Set on the extra last row that stands for the replies not loaded yet. */
        var hasMore: Boolean = false
    }

    class UserBean {
        var id: Long = 0L
        var nickname: String? = null
        var avatar: String? = null
        var avatar_frame: String? = null
        var nameplate: String? = null
        var member_using: String? = null
        var memberFlag: Int = 0
        var growth_level: Int = 0
        var status: Int = 0
        var society: Society? = null
    }
}
