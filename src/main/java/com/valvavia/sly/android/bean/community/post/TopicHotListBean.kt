/*
 * Serializable page of hot topics, with a total count, page size and a list of topic entries that
 * carry display text, counters and mutable fields.
 */
package com.valvavia.sly.android.bean.community.post

import java.io.Serializable

/**
 * 热门话题列表实体
 */
class TopicHotListBean :Serializable{

    var total: Int = 0
    var per_page: Int = 0
    /**
     * Null until assigned, so readers must check it before iterating.
     */
    var data: MutableList<DataBean>? = null

    class DataBean :Serializable{

        var id: Long = 0
        var name: String = ""
        var description: String = ""
        var avatar: String? = null
        var background: String? = null
        var hot: Int = 0//话题热度
        var discuss_num: Int = 0//讨论贴数
        var lastPosition: Int = 0
        var flag: String = ""//话题标签
        var check: Boolean = false
        var user_num: Int = 0
        var zone_ids: String = ""
    }
}
