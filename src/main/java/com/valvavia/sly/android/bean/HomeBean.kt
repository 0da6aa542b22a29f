package com.valvavia.sly.android.bean

class HomeBean {
    /** A hot game of the home page: its name, picture and whether the user subscribed to it. */
    class HotGamesBean {
        var name: String? = null
        var image: String? = null
        var is_sub: Boolean = false
    }
}
