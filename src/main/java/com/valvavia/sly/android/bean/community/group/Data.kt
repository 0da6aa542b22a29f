/*
 * Holds one community item's text, media, counters, author, target and flags as a single mutable
 * record that can be passed wherever a StBaseAdapter.AdapterItem is expected. Every constructor
 * parameter has a default, so an instance can be created with no arguments and then filled in
 * field by field.
 */
package com.valvavia.sly.android.bean.community.group

import com.valvavia.sly.android.adapter.StBaseAdapter
import com.valvavia.sly.android.bean.SectionImageBean
import com.valvavia.sly.android.bean.community.post.Target
import com.valvavia.sly.android.bean.community.post.TopicHotListBean

/**
 * Because this is a data class, equals and hashCode use every constructor property, including the
 * lists. Changing a field after the item is stored in a hash-based collection therefore changes
 * its hash.
 */
data class Data(
    var collected: Boolean = false,
    var content: String? = null,
    var summary: String? = null,
        var summ: String ?=null,
        var flag: Int? = null,
    var id: Long = 0,
    var target_id: Long = 0,
    var user_id: Long = 0,
        var images: List<String>?=null,
        var videos: List<String>?=null,
    var reply_num: Int = 0,
    var self: Boolean = false,
    var star_num: Int = 0,
    var stared: Boolean = false,
    var target: Target? = null,
    var title: String? = null,
    var top: Int? = null,
    var updated_at: String? = null,
    var user: User? = null,
    var followedUser: Boolean? = null,
        var valid: Boolean?=null,
    var view_num: Int = 0,
        var vote_id: Int? = null,
        var vb_id: Int?=null,

        var type: Int = 1,
        var topics: List<TopicSimple>?=null,

        var has_report: Boolean = false,

        /**
         * 热点
         */
        var hotTopic: List<TopicHotListBean.DataBean>? = null,
        /**
         * 热点推荐
         */
        var leleRecommend: SectionImageBean? = null

) : StBaseAdapter.AdapterItem()
