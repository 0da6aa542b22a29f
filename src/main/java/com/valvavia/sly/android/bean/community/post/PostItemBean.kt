package com.valvavia.sly.android.bean.community.post

import java.io.Serializable

/**
 * 帖子item实体
 */
data class PostItemBean(
    var id: Long,
    val title: String,
    val content: String,
    val summ: String,
    val images: List<String>,
    val reply_num: Int,
    var star_num: Int,
    val view_num: Int,
    var share_num: Int,
    var collect_num: Int,
    val created_at: String,
    val updated_at: String,
    val region: String,
    var stared: Boolean,
    var collected: Boolean,
    val target_id: Long,
    val flag: Int = -1,
    val top: Int = 0,
    val valid: String,
    val user: User,
    val target: Target,
    val topics: List<Target>?,
    val self: Boolean,
    var status: Int,
    val type: Int
) : Serializable {
}
