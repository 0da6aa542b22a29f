package com.valvavia.sly.android.bean

/** A page of subscription packages. */
class SubscriptionInfoBean {
    var data: MutableList<DataBean>? = null

    /** A package: its title, price, intro and the games it holds ([games_total] in all). */
    class DataBean {
        var id: Long = 0L
        var title: String? = null
        var price: String? = null
        var intro: String? = null
        var games_total: Int = 0
        var games: List<Game>? = null
    }

    class Game {
        var logo: String? = null
    }
}
