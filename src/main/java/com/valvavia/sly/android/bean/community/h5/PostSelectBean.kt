package com.valvavia.sly.android.bean.community.h5

/** One page of the posts that can be inserted into another post. */
data class PostSelectBean(
    var id: Long = 0L,
    var data: MutableList<DataBean>? = null,
    var total: Int = 0
) {
    data class DataBean(
        var id: Long = 0L,
        var title: String? = null,
        var summary: String? = null,
        var image: String? = null
    )
}
