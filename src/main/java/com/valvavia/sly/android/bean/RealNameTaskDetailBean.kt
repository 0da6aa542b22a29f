package com.valvavia.sly.android.bean

data class RealNameTaskDetailBean(
    var status: Int = 0,
    var rewards: List<Reward>? = null
) {
    data class Reward(var faceValue: Int = 0)
}
