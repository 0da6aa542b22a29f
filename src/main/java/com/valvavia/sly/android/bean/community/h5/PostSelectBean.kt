package com.valvavia.sly.android.bean.community.h5

import java.io.Serializable

/** A page of the posts one can insert into a post: the posts and how many there are in all. */
class PostSelectBean {
    var data: MutableList<DataBean>? = null
    var total: Int = 0

    class DataBean : Serializable {
        var id: Long = 0L
        var title: String? = null
        var summary: String? = null
        var image: String? = null
    }
}
