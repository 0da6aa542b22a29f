package com.valvavia.sly.android.bean

/** One page of game packages (subscriptions). */
data class SubscriptionInfoBean(
    var data: MutableList<DataBean>? = null
) {
    data class DataBean(
        var id: Long = 0L,
        var title: String? = null,
        var price: String? = null,
        var intro: String? = null,
        var games_total: Int = 0,
        var games: List<GameBean>? = null
    )

    data class GameBean(var logo: String? = null)
}
