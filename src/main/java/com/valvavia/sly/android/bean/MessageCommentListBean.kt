package com.valvavia.sly.android.bean

class MessageCommentListBean {

    var total = 0
    var per_page = 0
    var data: List<ListDataBean>? = null

    class ListDataBean {

        var id: Long = 0
        var type = 0
        var comment_type = 0
        var comment_user: UserInfoBean? = null
        var user: UserInfoBean? = null
        var reply_user: UserInfoBean? = null
        var target_user: UserInfoBean? = null
        var game_id: Long = 0
        var game_status: Int = 1
        var game_name: String? = null
        var target_reply_id: Long = 0
        var target_reply_content: String? = null
        var content: String? = null
        var updated_at: String? = null
        var reply_id: Long = 0
        var reply_content: String? = null
        var comment_id: Long = 0
        var comment_content: String? = null
        var comment_images: List<String>? = null
        var deleted:Boolean = false
        var top_reply_id: Long = 0
        var target_reply_user: UserInfoBean? = null
    }

    class UserInfoBean {

        var id: Long = 0
        var nickname: String? = null
        var avatar: String? = null
        var avatar_frame: String? = null
        var nameplate: String? = null
        var society_nameplate: String? = null
        var member_using: String? = null
        var memberFlag = 0
        var status: Int? = null
        var growth_level = -1
    }

}
