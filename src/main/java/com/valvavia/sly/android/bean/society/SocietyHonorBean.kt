package com.valvavia.sly.android.bean.society

data class SocietyHonorBean(
    var interactMedals: MutableList<Medal>? = null,
    var name: String? = null,
    var showAvatar: String? = null
) {
    var level: Int? = null
    var nameplate: String? = null
    var currentActiveVal: Long? = null
    var totalActiveVal: Long? = null
    var members: List<HonorMember>? = null
    var medals: MutableList<Medal>? = null
    var eventMedals: MutableList<EventMedal>? = null

    class HonorMember {
        var userId: Long? = null
        var level: Int? = null
        var levelName: String? = null
    }
}
