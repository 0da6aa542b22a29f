package com.valvavia.sly.android.bean.community.group

class PostImageListBean {
    var post_total: Int = 0
    var data: List<PostImages>? = null

    class PostImages {
        var id: Long = 0L
        var images: List<String>? = null
    }
}
