/*
 * Models one game guide entry that Gson fills from post_id, title and type. It also serves as a
 * multi-item list entity whose view type is that type value, and childData holds nested entries.
 */
package com.valvavia.sly.android.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName

/**
 * @description ： 游戏攻略实体
 */
data class GameGuideBean(
    @SerializedName("post_id")
    val postId: Int,
    @SerializedName("title")
    val title: String,
    @SerializedName("type")
    val type: Int,
    var childData: ArrayList<GameGuideBean>? = null
) : MultiItemEntity {
    /**
     * TYPE_TIPS and TYPE_TUTORIAL use 257 and 258, which stay apart from the item kinds GROUP_ITEM
     * and POST_ITEM at 1 and 2.
     */
    companion object {
        const val TYPE_TIPS = 257
        const val TYPE_TUTORIAL = 258
        const val GROUP_ITEM = 1
        const val POST_ITEM = 2
    }

    /**
     * Returns the parsed type unchanged, so a type of 2 matches POST_ITEM.
     */
    override fun getItemType() = type
}
