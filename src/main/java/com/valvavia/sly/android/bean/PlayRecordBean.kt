package com.valvavia.sly.android.bean

class PlayRecordBean {


    class DataBean {
        var consume_no: String? = null
        var game_name: String? = null

        var cost: List<CostBean>? = null
        var cost_txt: String? = null

        var game_id = 0

        var play_time = 0
        var start_at: String? = null
        var game_available = false
        var is_free = false
        var fast_enter_times = 0
    }

    class CostBean {
        var type = 0
        var text: String? = null
    }

    var total = 0
    var per_page = 0
    var data: List<DataBean>? = null
}
