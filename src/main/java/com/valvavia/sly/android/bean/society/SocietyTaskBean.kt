package com.valvavia.sly.android.bean.society

class SocietyTaskBean {
    var tasks: MutableList<TaskBean>? = null

    class TaskBean {
        var icon: String? = null
        var name: String? = null
        var desc: String? = null
        var taskType: String? = null
        var taskClass: String? = null
        var status: Int = 0
        var reachLimit: Int = 0
        var personalProgress: Int = 0
        var personalFinishProgress: Int = 0
        var growthConfig: GrowthConfig? = null
    }

    class GrowthConfig {
        var value: Int = 0
        var valueTxt: String? = null
        var honorValTxt: String? = null
    }
}
