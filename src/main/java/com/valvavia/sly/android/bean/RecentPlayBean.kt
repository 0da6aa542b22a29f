package com.valvavia.sly.android.bean

/**
 * 最近游玩游戏 模型
 */
class RecentPlayBean {

    var per_page = 0
    var data: List<DataBean>? = null

    class DataBean {

        var name: String? = null
        var id = 0
        var logo: String? = null
        var image: String? = null
        var image_square: String? = null
        var image_vertical: String? = null
        var info: String? = null
        var member_type: String? = null
        var status: Int = 0
        var associated_type: Int? = null

        var played_at: String? = null
        var favorite: Boolean = false
        var is_sub: Boolean = false
        var available: Boolean = true
        var type = 0
        // 平台ID
        var platform_id = 0
        // 游玩时长
        var play_time = 0

        var start_status: Int? = null
            private set
    }

    companion object {
        const val PLATFORM_CLOUD_MOBILE_GAME: Int = 8
    }

}
