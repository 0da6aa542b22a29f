package com.valvavia.sly.android.bean

class HomeBean {
    /** A game of the home page's hot row; is_sub marks a game of a subscription. */
    class HotGamesBean {
        var image: String? = null
        var name: String? = null
        var is_sub: Boolean = false
    }
}
