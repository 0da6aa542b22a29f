package com.valvavia.sly.android.bean.community.post

/** One page of the user's post drafts. */
class DraftListBean {
    var data: MutableList<DataBean>? = null
    var total: Int = 0

    class DataBean {
        var id: Long = 0L
        var title: String? = null
        var summary: String? = null
        var updated_at: String? = null
    }
}
