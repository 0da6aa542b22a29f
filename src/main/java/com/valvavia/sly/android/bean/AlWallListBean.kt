package com.valvavia.sly.android.bean

import com.valvavia.sly.android.adapter.StBaseAdapter

data class AlWallListBean(
    var orNull: String = "",
    var total: Int = 0,
    var filter: String = "",
    var data: List<DataItem>? = null
) {
    class DataItem : StBaseAdapter.AdapterItem() {
        var id: Long = 0L
        var title: String? = null
        var title_label: String? = null
        var content: String? = null
        var images: List<String>? = null
        var video: List<VideoItem>? = null
        var game: Game? = null
    }

    class VideoItem {
        var src: String? = null
        var cover: String? = null
    }

    class Game {
        var id: Long = 0L
        var name: String? = null
        var logo: String? = null
        var image_vertical: String? = null
        var tags: String? = null
    }
}
