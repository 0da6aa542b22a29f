package com.valvavia.sly.android.bean.community.post

import java.io.Serializable

/** A page of the user's post drafts: the drafts and how many there are in all. */
class DraftListBean {
    var data: MutableList<DataBean>? = null
    var total: Int = 0

    class DataBean : Serializable {
        var id: Long = 0L
        var title: String? = null
        var summary: String? = null
        var updated_at: String? = null
    }
}
