package com.valvavia.sly.android.bean.community.post

import java.io.Serializable

data class CmntDraftListBean(
    var game_id: String = "",
    var data: MutableList<DataBean>? = null
) {
    class DataBean : Serializable {
        var id: Long = 0L
        var game_id: Long = 0L
        var content: String? = null
        var score: Float = 0f
        var updated_at: String? = null
        var game: Game? = null
    }

    class Game : Serializable {
        var id: Long = 0L
        var name: String? = null
    }
}
