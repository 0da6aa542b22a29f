package com.valvavia.sly.android.bean.community.post

import java.io.Serializable

/** A page of the signed-in user's post drafts. */
class DraftListBean {
    var total: Int = 0
    var data: MutableList<DataBean>? = null

    class DataBean : Serializable {
        var id: Long = 0L
        var title: String? = null
        var summary: String? = null
        var updated_at: String? = null
    }
}
