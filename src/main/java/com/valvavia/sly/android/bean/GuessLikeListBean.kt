package com.valvavia.sly.android.bean

class GuessLikeListBean {
    var game_ids: MutableList<Long>? = null
    var pkg_game_ids: MutableList<Long>? = null
    var games: MutableList<SectionGameBean.Game>? = null
    var pkg_games: MutableList<SectionGameBean.Game>? = null
}
