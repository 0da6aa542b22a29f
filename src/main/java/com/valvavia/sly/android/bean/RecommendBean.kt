package com.valvavia.sly.android.bean

class RecommendBean {

    var total = 0
    var per_page = 0
    var section_key: String? = null
    var name: String? = null
    var position = 0
    var start_at: String? = null
    var end_at: String? = null
    var type: String? = null
    var images: List<ImagesBean>? = null
    var games: List<GamesBean>? = null
    var time_left = 0

    class ImagesBean {

        var title: String? = null
        var subtitle: String? = null
        var target_type = 0
        var target_value: String? = null
        var start_at: String? = null
        var end_at: String? = null
        var image: String? = null
        var image_background: String? = null
        var need_login = false
        var time_left = 0

        // 是否显示倒计时
        var isShow_count_down = false
    }

    class GamesBean {
        var id: Long = 0
        var name: String? = null
        var image: String? = null
        var index = 0

        var image_square: String? = null
        var image_vertical: String? = null
        var logo: String? = null
        var member_type: String? = null
        var info: String? = null

        var associated_type = 1
        var is_sub = false
        var tags: String? = null
    }
}
