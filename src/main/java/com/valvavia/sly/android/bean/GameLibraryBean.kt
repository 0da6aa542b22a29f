/*
 * Models one page of the game library: a total count, page size, category text and the game
 * entries. Each DataBean is an adapter item that is also Serializable, and its JSON key "info"
 * maps to introduction.
 */
package com.valvavia.sly.android.bean

import com.arialyy.aria.core.download.DownloadEntity
import com.google.gson.annotations.SerializedName
import com.valvavia.sly.android.adapter.StBaseAdapter

import java.io.Serializable

/**
 * 游戏库页 实体类
 * */
class GameLibraryBean {

    var total = 0
    var per_page = 0
    var cate_desc: String? = null
    var data: MutableList<GameLibraryBean.DataBean>? = null

    class DataBean : StBaseAdapter.AdapterItem(), Serializable {
        var id: Long = 0L
        var attr = 0
        var status = 0
        var name: String? = null
        var tags: String? = null
        var logo: String? = null
        var is_sub = false
        var type = 1
        var associated_type = 1
        var start_status: Int? = null
            /**
             * The private setter leaves start_status read-only for code outside DataBean.
             */
            private set
        var image: String? = null
        var member_type: String? = null
        var mark_image: String? = null

        @SerializedName(value = "info")
        var introduction: String? = null
        var check = false      //删除我的收藏用到
        var showCover = false  //删除我的收藏用到

        var downloadEntity: DownloadEntity? = null
    }

}
